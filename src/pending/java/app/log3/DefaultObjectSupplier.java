/*
 * Returns a newly built DefaultResult on every get call, never reused.
 */
package app.log3;

import result.DefaultResult;
import app.feed.card.ItemSource;

public class DefaultObjectSupplier implements ItemSource {

    @Override
    public Object get() {
        return new DefaultResult();
    }
}
