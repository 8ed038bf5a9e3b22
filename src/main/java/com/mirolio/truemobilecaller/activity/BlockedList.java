/*
 * Shows the stored blocked numbers as a list and fills two ad slots around it. Each row can switch
 * message and call blocking for its number or delete the number. loadData copies every database
 * row into the parallel lists items and numbers, then attaches a new ListAdapter. Each row's
 * listeners write straight back through DatabaseClass, and a delete reloads the whole list. The
 * top slot tries a Facebook banner, then an AdMob banner, then a StartApp Banner; the native slot
 * tries a Facebook native banner, then an AdMob large banner, and otherwise leaves img_square
 * showing.
 */
package com.mirolio.truemobilecaller.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirolio.truemobilecaller.AddUtils.ConnectionDetector;
import com.mirolio.truemobilecaller.R;
import com.mirolio.truemobilecaller.database.DatabaseClass;
import com.mirolio.truemobilecaller.gateway.AdmobKeys;
import com.mirolio.truemobilecaller.gateway.FbKeys;
import com.mirolio.truemobilecaller.model.ListModel;
import com.facebook.FacebookSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.ads.banner.Banner;

import java.util.ArrayList;

public class BlockedList extends Activity {

    ListAdapter numberList;
    /**
     * Holds the same number strings as items, in the same order, so one row position indexes both
     * lists.
     */
    ArrayList<String> numbers;
    ListView BlockList;
    /**
     * Replaced by a fresh DatabaseClass on each load and each row action, and opened and closed
     * around that single operation.
     */
    DatabaseClass DC;
    private ArrayList<ListModel> items = null;
    ConnectionDetector connection;
    FrameLayout MainContainer;
    ImageView img_square;
    private com.facebook.ads.AdView adView;
    RelativeLayout adViewContainer;
    Activity activity;
    AdView mAdView,LAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_list);
        // Looked up before loadData because loadData attaches the adapter to this ListView.
        BlockList = findViewById(R.id.list_item_iterator);
        loadData();
        // Must be set before loadBannerAd and loadNativeBanner run, since both hand it to the ad
        // views they create.
        activity=this;
        connection=new ConnectionDetector(this);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(FbKeys.FbTestKey);
        MainContainer=findViewById(R.id.MainContainer);
        img_square=findViewById(R.id.img_square);
        loadBannerAd();
        loadNativeBanner();
    }

    private void loadBannerAd(){
        adViewContainer=findViewById(R.id.adViewContainer);
        adView = new com.facebook.ads.AdView(activity, FbKeys.FbBanner , AdSize.BANNER_HEIGHT_50);
        // Set an AdListener for the AdView
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // The Facebook banner failed, so the same container falls back to an AdMob banner.
                displayAdmobBanner();

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The view is added only once an ad has loaded, so a failed request leaves the
                // container empty for the fallback.
                adViewContainer.addView(adView);

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        // Request an ad
        adView.loadAd();

    }

    private void displayAdmobBanner(){
        mAdView = new AdView(activity);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdmobKeys.AdmobTestKey).build();
        mAdView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        mAdView.setAdUnitId(AdmobKeys.AMBANNERONHOME);
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdLoaded() {
                // Clearing first keeps a single banner in the container whichever network fills
                // it.
                adViewContainer.removeAllViews();
                adViewContainer.addView(mAdView);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                // Last fallback: when AdMob also fails, a StartApp Banner takes the slot.
                adViewContainer.removeAllViews();
                Banner banner =new Banner(activity);
                adViewContainer.addView(banner);
            }
        });
    }

    public void loadNativeBanner(){

            // Any exception while building or requesting the native ad is swallowed, leaving
            // MainContainer and img_square as they were.
            try {
                final NativeBannerAd smallNativeBannerAd=new NativeBannerAd(activity,FbKeys.FbNativeBanner);
                smallNativeBannerAd.setAdListener(new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // The Facebook native banner failed, so MainContainer falls back to an
                        // AdMob large banner.
                        displayAdmobLargeBanner();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // The loaded ad is rendered with the HEIGHT_120 template and appended to
                        // MainContainer.
                        View smallAdView = NativeBannerAdView.render(activity, smallNativeBannerAd,
                                NativeBannerAdView.Type.HEIGHT_120);
                        Log.e("Native Ad","Loaded");
                        MainContainer.addView(smallAdView);

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
                smallNativeBannerAd.loadAd();
                        } catch (Exception ex) {

                    }


    }

    private void displayAdmobLargeBanner() {
        LAdView = new AdView(this);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdmobKeys.AdmobTestKey).build();
        LAdView.setAdSize(com.google.android.gms.ads.AdSize.LARGE_BANNER);
        LAdView.setAdUnitId(AdmobKeys.AMBANNERONHOME);
        LAdView.loadAd(adRequest);
        LAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdLoaded() {
                // A loaded large banner replaces the container's content and hides the img_square
                // placeholder; a failure empties the container and shows the placeholder again.
                MainContainer.removeAllViews();
                img_square.setVisibility(View.GONE);
                MainContainer.addView(LAdView);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                MainContainer.removeAllViews();
                img_square.setVisibility(View.VISIBLE);
            }
        });
    }


    private void loadData() {
        try {
            DC = new DatabaseClass(this);
            DC.open();
            Cursor c = DC.getData();
            // Entries 0, 1 and 2 of columnName() give the number column, the message flag column
            // and the call flag column.
            int iNum = c.getColumnIndex(DC.columnName()[0]);
            int iMsg = c.getColumnIndex(DC.columnName()[1]);
            int iCall = c.getColumnIndex(DC.columnName()[2]);
            numbers = new ArrayList<String>();
            items = new ArrayList<ListModel>();
            for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
                // A flag is true only when its column holds the string "1"; for example "0" gives
                // false.
                items.add(new ListModel(c.getString(iNum), c.getString(iMsg).equals("1"), c.getString(iCall).equals("1")));
                numbers.add(c.getString(iNum));
            }
            c.close();
            DC.close();
        } catch (Exception ex) {
            // A failure here is only printed; the adapter below is still built from whatever items
            // holds.
            System.out.println(ex);
        }
        // A new adapter is set on every load, which is how a delete refreshes the visible list.
        numberList = new ListAdapter();
        BlockList.setAdapter(numberList);
    }

    private class ListAdapter extends BaseAdapter {
        private LayoutInflater inflater = null;

        public ListAdapter() {
            inflater = getLayoutInflater();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position itself serves as the id, so ids follow list order rather than database
            // rows.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            final View view = inflater.inflate(R.layout.items, null);
            ListModel item = items.get(position);
            TextView number = view.findViewById(R.id.number);
            number.setText(item.getNumber());
            CheckBox ChkMsg = view.findViewById(R.id.chkMsg);
            CheckBox ChkCall = view.findViewById(R.id.chkCall);
            ImageButton deleteDB = view.findViewById(R.id.btnDelete);
            // The boxes get their saved state before their listeners are attached, so restoring
            // the state does not write back to the database.
            ChkMsg.setChecked(item.getMsg());
            ChkCall.setChecked(item.getCall());
            ChkMsg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
                    DC = new DatabaseClass(BlockedList.this);
                    DC.open();
                    // The number comes from numbers at this row's position, which matches the item
                    // shown in the row.
                    DC.EditMSG(numbers.get(position), isChecked);
                    DC.close();
                }
            });
            ChkCall.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView,
                                             boolean isChecked) {
                    DC = new DatabaseClass(BlockedList.this);
                    DC.open();
                    DC.EditCALL(numbers.get(position), isChecked);
                    DC.close();
                }
            });
            deleteDB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DC = new DatabaseClass(BlockedList.this);
                    DC.open();
                    DC.DeleteData(numbers.get(position));
                    DC.close();
                    // Reloading rebuilds both lists and swaps in a new adapter, so the removed row
                    // disappears and the rows after it move up one position.
                    loadData();
                }
            });
            return view;
        }

    }
    @Override
    public void onBackPressed() {
        // Back always goes to BlockSelection, and finish removes this screen from the back stack.
        startActivity(new Intent(getApplicationContext(),BlockSelection.class));
        finish();
    }
}
