package onboarding;

import permission.AppNameProvider;

/**
 * What the intro slides and permission guides show of the app. The app's config is installed as
 * PermissionUtilFactory's AppNameProvider, so it supplies the app name under that type.
 */
public abstract class OnboardingConfig implements AppNameProvider {
    @Override
    public abstract String getAppName();
}
