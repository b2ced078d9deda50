package com.baidu.dralatec.home.create;

import app.scheme.dispatch.CharacterSelectDispatcher;
import com.baidu.newapp.browser.landing.BrowserActivity;

import java.util.LinkedHashMap;
import java.util.Map;

public final class CreateActivity extends BrowserActivity {

    /**
     * LinkedHashMap keeps entries in insertion order.
     */
    public Map createParams = new LinkedHashMap();

    // Adds the "createAbility" handler once the base page has set up its abilities.
    @Override
    public void sendNewBrowseEvent() {
        super.sendNewBrowseEvent();
        // With no browser container the page runs without createAbility; calling addDispatcher on
        // null would throw NullPointerException.
        if(getBrowserContainer() == null){
            return;
        }
        CharacterSelectDispatcher ability = new CharacterSelectDispatcher();
        getBrowserContainer().addDispatcher("createAbility",ability);
    }
}
