/*
 * A Producer whose produce call forwards to ComponentActivity.z0, passing the activity captured at
 * construction.
 */
package androidx.activity;

public final class e_2 implements functions.Producer {
    public final ComponentActivity b;

    public e_2(ComponentActivity componentActivity) {
        b = componentActivity;
    }

    @Override
    public Object produce() {
        return ComponentActivity.z0(this.b);
    }
}
