/*
 * Binds a health article card. It shows the article's title, add time and description. It sizes
 * the logo to a square one sixth of the screen width and loads it. A tap opens a web screen for
 * the article, with the article id, title, description and logo passed as extras.
 */
package com.example.administrator.yao.recyclerCard.cardView.hospital;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.activity.WebActivity;
import com.example.administrator.yao.beans.HealthInfo;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.hospital.HealthCard;

public class HealthCardView extends CardItemView<HealthCard> implements View.OnClickListener {
    private ImageView imageView_logo;
    private TextView textView_title;
    private TextView textView_time;
    private TextView textView_content;
    /**
     * Set on every build and read when the item is clicked, so the click always uses the article
     * of the latest build.
     */
    private HealthInfo healthInfo;

    public HealthCardView(Context context) {
        super(context);
        this.context = context;
    }

    public HealthCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

    }

    public HealthCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

    }

    private Context context;

    @Override
    public void build(final HealthCard card) {
        super.build(card);
        setOnClickListener(this);
        healthInfo = card.getHealthInfo();
        textView_title = (TextView) findViewById(R.id.textView_title);
        textView_time = (TextView) findViewById(R.id.textView_time);
        imageView_logo = (ImageView) findViewById(R.id.imageView_logo);
        textView_content = (TextView) findViewById(R.id.textView_content);
        textView_title.setText(healthInfo.getTitle());
        textView_time.setText(healthInfo.getAdd_time());
        textView_content.setText(healthInfo.getDescription());

        ViewGroup.LayoutParams params = imageView_logo.getLayoutParams();
        // Width and height are both screenWidth / 6 using integer division. For example, a 1080
        // pixel wide screen gives a 180 by 180 logo.
        params.width = App.getInstance().screenWidth / 6;
        params.height = App.getInstance().screenWidth / 6;
        imageView_logo.setLayoutParams(params);
        // The tag is set before the image load starts, so the loader sees it for this image.
        imageView_logo.setTag("NotScale");
        App.displayImageHttpOrFile(healthInfo.getLogo(), imageView_logo);



        // A View keeps a single click listener, so this listener replaces the one set earlier in
        // build and handles taps on the item.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("id",healthInfo.getArticle_id());
                intent.putExtra("title",healthInfo.getTitle());
                // The description is sent under the key content, next to the id, title and image
                // keys, so the receiving screen must read these exact keys.
                intent.putExtra("content",healthInfo.getDescription());
                intent.putExtra("image",healthInfo.getLogo());
                context.startActivity(intent);
            }
        });


    }

    @Override
    public void onClick(View v) {

    }
}
