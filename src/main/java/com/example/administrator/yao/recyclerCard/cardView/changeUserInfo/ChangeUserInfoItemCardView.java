/*
 * Binds one row of the user-info list and picks its look by comparing the card's key with two
 * string resources. The logo row shows a round portrait and hides the value text, the exit row
 * hides the trailing arrow, and every other row shows the value text. The portrait is first read
 * from a local file named after the last path segment of the user's portrait address. Only when
 * that read gives null is the image loaded through Universal Image Loader, whose completion
 * callback passes the bitmap to FileOperation.SaveImage. Taps on every row go to the card's button
 * listener.
 */
package com.example.administrator.yao.recyclerCard.cardView.changeUserInfo;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.Util.FileOperation;
import com.example.administrator.yao.Util.ImageUtil;
import com.example.administrator.yao.control.CircleImageView;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.changeUserInfo.ChangeUserInfoItemCard;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class ChangeUserInfoItemCardView extends CardItemView<ChangeUserInfoItemCard> {

    private Context context;

    private TextView textView_key;
    private TextView textView_value;
    private CircleImageView imageView_logo;
    /**
     * Bitmap read from local storage by the last logo build, kept so the next build can recycle
     * it. It is null after a build that fell back to downloading.
     */
    private Bitmap logoBitmap;
    /**
     * One FileOperation per view, used for the local read and, from the loader callback, for
     * saving.
     */
    private FileOperation fileOperation = new FileOperation();

    private String key;
    private String value;
    private ImageView go;

    public ChangeUserInfoItemCardView(Context context) {
        super(context);
        this.context = context;
    }

    public ChangeUserInfoItemCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ChangeUserInfoItemCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    public void build(final ChangeUserInfoItemCard card) {
        super.build(card);

        // key must be non-null: it is the receiver of equals below, so a null key throws
        // NullPointerException.
        key = card.getKey();
        value = card.getValue();

        textView_value = (TextView) findViewById(R.id.textView_value);
        textView_key = (TextView) findViewById(R.id.textView_key);
        imageView_logo = (CircleImageView) findViewById(R.id.imageView_logo);
        go = (ImageView) findViewById(R.id.go);
        go.setVisibility(VISIBLE);

        // Keys are matched against string resources, so the row type follows the label text. A key
        // equal to neither resource falls to the generic branch.
        if (key.equals(context.getResources().getString(R.string.logo))){
            imageView_logo.setVisibility(VISIBLE);
            textView_value.setVisibility(GONE);
            textView_key.setText(key);

            //判断sdcard中有没有，没有就下载有就读本地的
            if (App.getInstance().getUserBean() != null){
                // Recycles the bitmap read by an earlier build before a new one is read, once the
                // view no longer shows it.
                if (logoBitmap != null) {
                    imageView_logo.setImageDrawable(null);
                    logoBitmap.recycle();
                }
                // With a user but no portrait address, the bundled default image is shown. With no
                // user at all, none of this runs and the image view keeps whatever it showed
                // before.
                if (App.getInstance().getUserBean().getPortrait() == null ){
                    imageView_logo.setImageResource(R.mipmap.logo_de);
                }else {

                    String portrait = App.getInstance().getUserBean().getPortrait();
                    // The file name is the text after the last '/'. For "img/u/42.png", start is 5
                    // and pName is "42.png"; with no '/', start is -1, so the whole string is
                    // used.
                    int start = portrait.lastIndexOf("/");
                    String pName = portrait.substring(start+1,portrait.length());
                    // Reads from the yaoxiaoer/logo folder on external storage; a null result is
                    // what triggers the download below.
                    logoBitmap = fileOperation.GetImage(Environment.getExternalStorageDirectory()+"/yaoxiaoer/logo/" + pName,false);

                    if (logoBitmap == null){
                        // On the download path, ImageLoader shows the image in the view itself
                        // with ImageUtil's normal options. Only the completion callback does work;
                        // start, failure and cancel do nothing here.
                        ImageLoader.getInstance().displayImage(App.getInstance().getUserBean().getPortrait(), imageView_logo, ImageUtil.OptionsNormal(), new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String s, View view) {

                            }

                            @Override
                            public void onLoadingFailed(String s, View view, FailReason failReason) {

                            }

                            @Override
                            public void onLoadingComplete(String s, View view, Bitmap bitmap) {

                                // The file name is recomputed from the user bean when loading
                                // completes, not taken from build time, so it follows the portrait
                                // address current at that moment.
                                String portrait = App.getInstance().getUserBean().getPortrait();
                                int start = portrait.lastIndexOf("/");
                                String pName = portrait.substring(start+1,portrait.length());
                                // Passes the same file name and folder as the local lookup above.
                                fileOperation.SaveImage(pName,bitmap,"/yaoxiaoer/logo/");
                            }

                            @Override
                            public void onLoadingCancelled(String s, View view) {

                            }
                        });
                    }else {
                        // On a local hit, the stored bitmap is shown directly and kept in
                        // logoBitmap for recycling on the next build.
                        imageView_logo.setImageBitmap(logoBitmap);
                    }
                }
            }

        }else if (key.equals(context.getResources().getString(R.string.exit_sign))){
            // Only the arrow is hidden here, and shown again by the other rows; the logo and value
            // views keep their layout or earlier visibility.
            go.setVisibility(GONE);
            textView_key.setText(key);
        }
        else {
            // Generic rows undo the logo layout, since a recycled view may last have been the logo
            // row.
            imageView_logo.setVisibility(GONE);
            textView_value.setVisibility(VISIBLE);

            textView_value.setText(value);
            textView_key.setText(key);
        }

        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every tap goes to the card's listener with the tapped view and the card; if the
                // card has no listener, the tap throws NullPointerException.
                card.getOnNormalButtonPressedListener().onButtonPressedListener(view,card);
            }
        });
    }

}
