/*
 * Builds a ShareSDK OnekeyShare dialog and shows it in the given context. The text fills the
 * title, body and comment. The image comes from a URL. One fixed address fills the title link, the
 * main link and the site link.
 */
package com.velvitia.aestheticshow.util;

import android.content.Context;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;

public class ShareUtils {

    public static  void showShare(final Context context, String platformToShare, boolean showContentEdit, String text, String imageUrl){
        OnekeyShare oks = new OnekeyShare();
        // When true, the share is not silent, so the user can edit the content before sending;
        // when false, it is sent without the editor.
        if(showContentEdit){
            oks.setSilent(false);
        }else{
            oks.setSilent(true);
        }
        // With a null platform, no single target is set.
        if(platformToShare != null){
            oks.setPlatform(platformToShare);
        }

        oks.setTheme(OnekeyShareTheme.CLASSIC);
        oks.setDialogMode();
        oks.disableSSOWhenAuthorize();

        oks.setTitle(text);
        oks.setTitleUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.velvitia.aestheticshow");
        oks.setText(text);
        oks.setImageUrl(imageUrl);
        oks.setUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.velvitia.aestheticshow");
        oks.setComment(text);
        oks.setSite("唯美秀");
        oks.setSiteUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.velvitia.aestheticshow");
        oks.setVenueName("shwo");
        oks.setVenueDescription("This is a beautiful place!");
        oks.show(context);
    }

}
