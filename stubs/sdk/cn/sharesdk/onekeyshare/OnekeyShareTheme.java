// Stand-in for the ShareSDK OnekeyShare panel (no registry serves it): the panel's themes.
package cn.sharesdk.onekeyshare;

public enum OnekeyShareTheme {
    CLASSIC, SKYBLUE
}
