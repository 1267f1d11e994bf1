package com.pridevio.game;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VietnamTest {
    @Test
    public void doInitAnswers() throws Exception {
        QYMainActivity main = Game.main("platformSDK_Vietnam");
        main.DoInit();
        assertEquals(List.of("DoInit true "), Game.received());
    }
}
