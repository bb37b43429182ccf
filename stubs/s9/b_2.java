// Stand-in for Google Mobile Ads SDK: the reward a rewarded ad grants (RewardItem); the project only passes it on.
package s9;

public interface b_2 {
}
