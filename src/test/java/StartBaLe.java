/*
 * Runs StartGame's launcher walk with the BaLe application and platformSDK_BaLe; the property must
 * be set before super.start reads it.
 */
import com.pridevio.game.SDK_BaLe_Application;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * Starts the BaLe channel as its build has it, under SDK_BaLe_Application: mvn test -Dtest=StartBaLe
 */
@Config(application = SDK_BaLe_Application.class)
public class StartBaLe extends StartGame {
    @Test
    @Override
    public void start() throws Exception {
        System.setProperty("platformSDK", "platformSDK_BaLe");
        super.start();
    }
}
