// Stand-in for Firebase components internal (obfuscated zc.x, ComponentContainer): the container a component factory reads its dependencies from.
package zc;

public interface x_2 {
    <T> T get(Class<T> type);
}
