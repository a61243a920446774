/*
 * Backs a list of industry categories in which each row shows a parent category title above a
 * two-column grid of its child categories, and tapping a child toggles whether it is selected. The
 * selection lives in static parallel lists of names and ids that every adapter instance shares,
 * seeded from IndustryActivity when empty. Selecting a child opens UploadQualityActivity, and the
 * result comes back through a broadcast receiver that is registered on the first getView call.
 * That receiver adds or removes the last tapped child using the static mCatName, mCatId and
 * selectedItemLayout, and LimitDiglog enforces a cap of five selections.
 */
package com.server.adapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.foamtrace.photopicker.SelectModel;
import com.mylhyl.circledialog.CircleDialog;
import com.server.Tools.FileUtils;
import com.server.Tools.PhotoPickerMyIntent;
import com.server.bean.Child;
import com.server.bean.Data;
import com.server.widget.IndustryuploadDiglog;
import com.server.widget.LimitDiglog;
import com.landalor.ss.IndustryActivity;
import com.landalor.ss.R;
import com.landalor.ss.UploadQualityActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import okhttp3.OkHttpClient;

public class IndustryContentAdapter extends BaseAdapter {
    /**
     * Static so the static receiver and showLimit can reach it; each constructor call overwrites
     * it, so they always use the most recently constructed adapter's activity.
     */
    private static AppCompatActivity mContext;
    private List<Child> mlistContent;
    private List<Data> mlistContentDatas;
    private LayoutInflater inflater;
    static OkHttpClient httpClient = new OkHttpClient();
    /**
     * Name and id of the child tapped last, set in onItemClick and read by the receiver to know
     * which entry a result applies to; both are null until the first tap.
     */
    private static String mCatId, mCatName;
    private String image;
    /**
     * One flag per entry of mlistContent, all true at the start; onItemClick overwrites the tapped
     * index, so mlistContent must have at least as many entries as any row has children, or
     * setElementAt throws.
     */
    private Vector<Boolean> vector = new Vector<>();
    private int lastPosition = -1;
    private List<String> images1;
    /**
     * Shared selection state, kept as parallel name and id lists; static so it outlives a single
     * adapter and is visible to the static receiver.
     */
    static ArrayList<String> selectedCatNames = new ArrayList<String>();
    static ArrayList<String> selectedCatIds = new ArrayList<String>();
    static ArrayList<String> uniqueCatNames, uniqueCatIds;
    static List<String> savedCatNames, savedCatIds;
    private ArrayList<String> imagePaths;
    private View view;
    String type;
    /**
     * Row view of the child tapped last; the receiver repaints its background once a result
     * arrives, so it must be set before any broadcast is handled.
     */
    static RelativeLayout selectedItemLayout;
    /**
     * Same value as Context.RECEIVER_NOT_EXPORTED, passed on API 33 and up so that only broadcasts
     * from this app reach the receiver.
     */
    private static final int RECEIVER_NOT_EXPORTED = 0x4;
    /**
     * getView runs for every row, so this flag limits registration to one per adapter instance.
     */
    private boolean receiverRegistered;

    public IndustryContentAdapter(AppCompatActivity mContext, List<Child> mlistContent, List<Data> mlistContentDatas, String type) {
        this.mContext = mContext;
        this.mlistContent = mlistContent;
        this.inflater = LayoutInflater.from(mContext);
        this.mlistContentDatas = mlistContentDatas;
        this.type = type;
        imagePaths = new ArrayList<>();
        // Each flag starts true, meaning the next tap on that position selects.
        for (int i = 0; i < mlistContent.size(); i++) {
            vector.add(true);
        }
        // Seeds from IndustryActivity only when the shared list is empty, so selections held from
        // an earlier adapter survive; a null saved list leaves it empty.
        if (selectedCatNames.size() <= 0) {
            savedCatNames = IndustryActivity.getSelectCatName();
            if (savedCatNames != null) {
                selectedCatNames.clear();
                selectedCatNames.addAll(savedCatNames);
            }

        }

        if (selectedCatIds.size() <= 0) {
            savedCatIds = IndustryActivity.getSelectCatId();
            if (savedCatIds != null) {
                selectedCatIds.clear();
                selectedCatIds.addAll(savedCatIds);
            }

        }
    }

    public static String getCatId() {
        return mCatId;
    }

    public static String getCatName() {
        return mCatName;
    }

    /**
     * Returns the live shared list rather than a copy, so callers see later changes and their
     * edits alter the selection.
     */
    public static ArrayList<String> getString() {
        return selectedCatNames;
    }

    public static ArrayList<String> getStringId() {
        return selectedCatIds;
    }

    /**
     * Shows a non-cancelable dialog for the given child; the positive button opens the photo
     * picker, and the negative button either closes the dialog or, when type is "1", offers a
     * second dialog.
     */
    private void showDiglog(final String type, final RelativeLayout layout, final String catName, final String catId) {
        CircleDialog.Builder builder = new CircleDialog.Builder(mContext);
        final DialogFragment dialogFragment = builder.show();
        builder.setTitle("\u8d44\u8d28\u8bc1\u4e66\u4e0a\u4f20");
        builder.setCancelable(false);
        builder.setText("\u4e0a\u4f20\u60a8\u6240\u9009\u62e9\u7684\u884c\u4e1a\u7684\u8d44\u8d28\u8bc1\u4e66");
        builder.setPositive("\u7acb\u5373\u4e0a\u4f20", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From API 23 the camera is a runtime permission. With it granted, the picker
                // opens and its result returns to IndustryActivity under request code 100. Without
                // it, camera and storage are requested under code 22 and nothing opens, so the
                // user must tap again.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (ContextCompat.checkSelfPermission(mContext, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
                        PhotoPickerMyIntent intent = new PhotoPickerMyIntent(mContext);
                        intent.setSelectModel(SelectModel.MULTI);
                        intent.setShowCarema(true);
                        intent.setMaxTotal(1);
                        intent.setSelectedPaths(imagePaths);
                        ((IndustryActivity) mContext).startActivityForResult(intent, 100);
                    } else {
                        String[] permissions = {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};
                        ActivityCompat.requestPermissions(mContext, permissions, 22);
                    }
                } else {
                    PhotoPickerMyIntent intent = new PhotoPickerMyIntent(mContext);
                    intent.setSelectModel(SelectModel.MULTI);
                    intent.setShowCarema(true);
                    intent.setMaxTotal(1);
                    intent.setSelectedPaths(imagePaths);
                    ((IndustryActivity) mContext).startActivityForResult(intent, 100);
                }
            }
        }).setNegative("\u6682\u4e0d\u4e0a\u4f20", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type "1" shows a second dialog with cancel and upload icons; any other type
                // simply closes the first dialog.
                if ("1".equals(type)) {
                    final IndustryuploadDiglog diglog = IndustryuploadDiglog.showDialog(mContext);
                    diglog.setCancelable(false);
                    ImageView ivCancel = (ImageView) diglog.findViewById(R.id.ivCancel);
                    ImageView ivUpload = (ImageView) diglog.findViewById(R.id.ivUpload);
                    ivCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Drops entries that contain catName or catId as a substring, resets
                            // the row to unselected, then closes both dialogs.
                            System.out.println("gagaga" + catName);
                            for (int i = 0; i < selectedCatNames.size(); i++) {
                                if (selectedCatNames.get(i).contains(catName)) {
                                    selectedCatNames.remove(i);
                                }
                            }
                            for (int j = 0; j < selectedCatIds.size(); j++) {
                                if (selectedCatIds.get(j).contains(catId)) {
                                    selectedCatIds.remove(j);
                                }
                            }
                            layout.setBackgroundResource(R.mipmap.select_normal);
                            diglog.dismiss();
                            dialogFragment.dismiss();
                        }
                    });
                    ivUpload.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            diglog.dismiss();
                            // The second dialog is dismissed first, then the same permission check
                            // and picker launch run as for the positive button.
                            if (Build.VERSION.SDK_INT >= 23) {
                                if (ContextCompat.checkSelfPermission(mContext, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
                                    PhotoPickerMyIntent intent = new PhotoPickerMyIntent(mContext);
                                    intent.setSelectModel(SelectModel.MULTI);
                                    intent.setShowCarema(true);
                                    intent.setMaxTotal(1);
                                    intent.setSelectedPaths(imagePaths);
                                    ((IndustryActivity) mContext).startActivityForResult(intent, 100);
                                } else {
                                    String[] permissions = {"android.permission.CAMERA",
                                            "android.permission.WRITE_EXTERNAL_STORAGE"};
                                    ActivityCompat.requestPermissions(mContext, permissions, 22);
                                }
                            } else {
                                PhotoPickerMyIntent intent = new PhotoPickerMyIntent(mContext);
                                intent.setSelectModel(SelectModel.MULTI);
                                intent.setShowCarema(true);
                                intent.setMaxTotal(1);
                                intent.setSelectedPaths(imagePaths);
                                ((IndustryActivity) mContext).startActivityForResult(intent, 100);
                                // Only on this pre-23 path is the row also marked selected after
                                // the picker launches; with five names already chosen it reverts
                                // and the limit dialog shows instead.
                                layout.setBackgroundResource(R.mipmap.select_select);
                                if (selectedCatNames.size() >= 5) {
                                    showLimit();
                                    layout.setBackgroundResource(R.mipmap.select_normal);
                                } else {
                                    if (!selectedCatNames.contains(catName)) {
                                        selectedCatNames.add(mCatName);
                                    }
                                    if (!selectedCatIds.contains(catId)) {
                                        selectedCatIds.add(mCatId);
                                    }
                                }
                            }
                        }
                    });
                    diglog.show();
                } else {
                    dialogFragment.dismiss();
                }
            }
        });
    }

    @Override
    public int getCount() {
        // One row per parent category in mlistContentDatas; mlistContent only sizes the flag
        // vector.
        return mlistContentDatas.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the Data; callers must read mlistContentDatas for the
        // item.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches a row's grid and title so that recycled rows skip findViewById.
     */
    class ViewHolder {
        RecyclerView recyclerView;
        TextView titleView;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Data data = mlistContentDatas.get(position);
        final List<Child> children = mlistContentDatas.get(position).getChildren();

        final ViewHolder holder;
        // A null convertView means no recycled row is available, so one is inflated and its holder
        // stored in its tag; otherwise the stored holder is reused.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.industry_content_item, parent, false);
            holder.recyclerView = (RecyclerView) convertView.findViewById(R.id.recyView);
            holder.titleView = (TextView) convertView.findViewById(R.id.tvTitle);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.titleView.setText(data.getCat_name());

        // A new layout manager and child adapter are built on every call, including for recycled
        // rows, so the grid always shows this position's children.
        final GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        final InsdustryRecyAdapter1 adapter = new InsdustryRecyAdapter1(mContext, children);
        holder.recyclerView.setLayoutManager(manager);
        holder.recyclerView.setAdapter(adapter);

        //广播接收器
        final IntentFilter intentFilter = new IntentFilter("jason.broadcast.action111111");

        // The receiver is registered on the activity rather than on the row, and because it is a
        // static field it acts only on static state.
        if (!receiverRegistered) {
            receiverRegistered = true;
            if (Build.VERSION.SDK_INT >= 33) {
                mContext.registerReceiver(broadcastReceiver, intentFilter, RECEIVER_NOT_EXPORTED);
            } else {
                mContext.registerReceiver(broadcastReceiver, intentFilter);
            }
        }

        adapter.setOnItemClickListener(new InsdustryRecyAdapter1.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int postion) {
                // The tapped view and child are stored in statics before anything else, because
                // the receiver later reads them to apply the upload result.
                selectedItemLayout = (RelativeLayout) view.findViewById(R.id.rlaa);
                final String is_require = children.get(postion).getIs_require();
                mCatName = children.get(postion).getCat_name();
                mCatId = children.get(postion).getCat_id();
                uniqueCatNames = FileUtils.removeDuplicate(selectedCatNames);
                uniqueCatIds = FileUtils.removeDuplicate(selectedCatIds);
                // True when the child's id is not yet selected, meaning this tap selects it.
                // Example: with selectedCatIds ["7", "9"], tapping id "9" stores false and takes
                // the deselect branch.
                vector.setElementAt(!selectedCatIds.contains(mCatId), postion);

                lastPosition = postion;

                if (vector.elementAt(postion)) {

                    selectedItemLayout.setBackgroundResource(R.mipmap.select_select);
                    // The cap is checked before anything is added. With five names already chosen
                    // the tap is refused and the row reverts; with four, UploadQualityActivity
                    // opens, and the entry is only added once the receiver gets code "200".
                    if (selectedCatNames.size() >= 5) {
                        showLimit();
                        selectedItemLayout.setBackgroundResource(R.mipmap.select_normal);
                    } else {
                        Intent intent = new Intent(mContext, UploadQualityActivity.class);
                        intent.putExtra("cat_id", mCatId);
                        intent.putExtra("isRequire", is_require);
                        mContext.startActivity(intent);

                    }
                } else {
                    selectedItemLayout.setBackgroundResource(R.mipmap.select_normal);
                    // Removes every exact match; i-- re-checks the index that the next element has
                    // shifted into, so duplicates such as ["a", "a"] are both removed.
                    for (int i = 0; i < selectedCatNames.size(); i++) {
                        if (selectedCatNames.get(i).equals(mCatName)) {
                            selectedCatNames.remove(i--);
                        }
                    }
                    for (int j = 0; j < selectedCatIds.size(); j++) {
                        if (selectedCatIds.get(j).equals(mCatId)) {
                            selectedCatIds.remove(j--);
                        }
                    }
                }
            }
        });

        return convertView;
    }

    /**
     * Static so the static receiver can call it; it shows the dialog on the static mContext.
     */
    private static void showLimit() {
        final LimitDiglog dialog = LimitDiglog.showDialog(mContext);
        ImageView ivBtn = (ImageView) dialog.findViewById(R.id.ivBtn);
        ivBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        dialog.show();
    }

    /**
     * Handles the custom action registered in getView. Code "200" selects the last tapped child,
     * subject to the five cap; a non-empty "fanhi" deselects it. Both checks run, so an intent
     * carrying both adds and then removes the entry.
     */
    public static BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String code = intent.getStringExtra("code");
            String fanhi = intent.getStringExtra("fanhi");
            if ("200".equals(code)) {
                selectedItemLayout.setBackgroundResource(R.mipmap.select_select);
                if (selectedCatNames.size() >= 5) {
                    showLimit();
                    selectedItemLayout.setBackgroundResource(R.mipmap.select_normal);
                } else {
                    // The contains checks stop a repeated success broadcast from adding the same
                    // child twice.
                    if (!selectedCatNames.contains(mCatName)) {
                        selectedCatNames.add(mCatName);
                    }
                    if (!selectedCatIds.contains(mCatId)) {
                        selectedCatIds.add(mCatId);
                    }


                }

            }
            // TextUtils.isEmpty treats both null and "" as empty, so an intent without this extra
            // skips the removal.
            if (!TextUtils.isEmpty(fanhi)) {

                selectedItemLayout.setBackgroundResource(R.mipmap.select_normal);
                for (int i = 0; i < selectedCatNames.size(); i++) {
                    if (selectedCatNames.get(i).equals(mCatName)) {
                        selectedCatNames.remove(i--);
                    }
                }
                for (int j = 0; j < selectedCatIds.size(); j++) {
                    if (selectedCatIds.get(j).equals(mCatId)) {
                        selectedCatIds.remove(j--);
                    }
                }
            }


        }
    };

    /**
     * Returns the static activity, which comes from the most recently constructed adapter and is
     * not necessarily the one passed to this instance.
     */
    public Context getmContext() {
        return mContext;
    }
}
