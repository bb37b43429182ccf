package view;

/** The presenter of the Pro upgrade screens, as LicenseUpgradePresenter implements it. */
public interface MainPresenter extends MainView {
}
