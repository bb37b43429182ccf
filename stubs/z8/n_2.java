// Stand-in for Google Mobile Ads SDK: told of each paid event of an ad (OnPaidEventListener).
package z8;

public interface n_2 {
    void a(i_2 adValue);
}
