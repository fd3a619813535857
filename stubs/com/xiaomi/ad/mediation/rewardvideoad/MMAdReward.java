// Stand-in for the Xiaomi ad mediation SDK, an ad service that no registry serves: the reward
// that a watched video gives.
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
}
