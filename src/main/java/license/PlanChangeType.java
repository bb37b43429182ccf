/*
 * Ways a plan can change between licenses, including no change at all.
 */
package license;

public enum PlanChangeType {
    Upgrade,
    Downgrade,
    ProDataChange,
    NoChange
}
