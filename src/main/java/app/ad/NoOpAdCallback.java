/*
 * Subclass whose only override, a(), has an empty body.
 */
package app.ad;

import d.i.b.b.a.r;

public final class NoOpAdCallback extends r.a_2 {
    @Override
    public void a() {
        // No operation
    }
}
