// Stand-in for the NGA ad SDK: a loaded ad, shown as a plain coloured placeholder with its name.
package cn.sirius.nga.properties;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class NGAdController {

    final NGAdProperties mProperties;
    final TextView mView;

    NGAdController(final NGAdProperties properties, int colour, String name) {
        mProperties = properties;
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(Color.DKGRAY));
        background.addState(new int[0], new ColorDrawable(colour));
        mView = new TextView(properties.activity);
        mView.setBackground(background);
        mView.setTextColor(Color.WHITE);
        mView.setText(name);
        mView.setGravity(Gravity.CENTER);
        mView.setPadding(48, 24, 48, 24);
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                properties.listener.onClickAd();
            }
        });
    }

    public void showAd() {
        if (mProperties.container != null) {
            mProperties.container.addView(mView);
        } else {
            mProperties.activity.addContentView(mView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mProperties.listener.onShowAd();
    }

    public void closeAd() {
        cancelAd();
        mProperties.listener.onCloseAd();
    }

    public void cancelAd() {
        if (mView.getParent() != null) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
    }

    public void destroyAd() {
        cancelAd();
    }
}
