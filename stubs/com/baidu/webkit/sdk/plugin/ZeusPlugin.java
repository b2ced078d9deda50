/* Stand-in for the web engine SDK's native plugin type (com.baidu.webkit.sdk.plugin), which no registry serves: the engine sends a plugin commands and takes its callbacks. */
package com.baidu.webkit.sdk.plugin;

public interface ZeusPlugin {
    /** One command from the page: its name, two int and one object argument, and the answer the plugin puts in ret. */
    class Command {
        public String what;
        public int arg1;
        public int arg2;
        public Object obj;
        public Object ret;

        public Command(String what) {
            this.what = what;
        }
    }

    /** Events the plugin reports back to the page. */
    interface Callback {
        void onCallback(ZeusPlugin plugin, String event, Object data);
    }

    void sendCommand(Command command);

    void setCallback(Callback callback);
}
