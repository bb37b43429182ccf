// Stand-in for AppLovin's Google mediation adapter internal: the callback an ad request's result is handed to.
package adapter;

public interface AdapterCallback {
}
