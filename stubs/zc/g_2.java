// Stand-in for Firebase components internal (obfuscated zc.g, ComponentFactory): builds a component from the container.
package zc;

public interface g_2 {
    Object e(x_2 container);
}
