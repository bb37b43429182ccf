// Stand-in for AppLovin's Google mediation adapter internal: a step that is given the callback of an ad request.
package adapter;

public interface AdapterCallbackBase {
    void onAdapterResult(AdapterCallback callback);
}
