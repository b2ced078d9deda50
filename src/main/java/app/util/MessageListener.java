/*
 * Base class for message handlers: subclasses add the what codes they want to messageTypes and
 * implement handle, which the dispatcher calls for matching messages.
 */
package app.util;

import android.os.Message;

import java.util.HashSet;
import java.util.Set;

public abstract class MessageListener {
    public Set messageTypes = new HashSet();

    public abstract void handle(Message message);

    public final boolean accepts(int what) {
        return this.messageTypes.contains(what);
    }
}
