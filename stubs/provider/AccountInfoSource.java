/* Stand-in for the cashier pay SDK's account interface (provider.AccountInfoSource), which no registry serves: the app implements it. */
package provider;

import java.util.List;

import app.header.ResultReporter;
import panel.PanelListener;

public interface AccountInfoSource {
    void requestTokens(List<String> requestVOList, ResultReporter callback);

    PanelListener createTokenSession();

    String getCuid();

    String getEventValue(int eventId);

    String getBduss();
}
