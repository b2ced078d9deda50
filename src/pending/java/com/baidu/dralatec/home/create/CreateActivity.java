package com.baidu.dralatec.home.create;

import abilities.CreateAbility;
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
    public void registerAbilities() {
        super.registerAbilities();
        // With no ability manager the page runs without createAbility; calling register on null
        // would throw NullPointerException.
        if(abilityManager == null){
            return;
        }
        CreateAbility ability = new CreateAbility();
        abilityManager.register("createAbility",ability);
    }
}
