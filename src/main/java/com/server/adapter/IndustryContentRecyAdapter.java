/*
 * Shows a list of industry categories, each a titled section with a nested two-column grid of
 * sub-categories, and keeps the chosen sub-categories in static name and id lists shared by every
 * instance. Clicking an unselected grid item stores it in static fields and opens
 * UploadQualityActivity. The item joins the lists only when a broadcast with code "200" comes
 * back, and a broadcast with a non-empty "fanhi" removes it again. Clicking a selected item
 * removes it at once. Once five names are held, the limit dialog is shown instead of adding more,
 * and other screens read the lists through getString and getStringId.
 */
package com.server.adapter;

import android.Manifest;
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

/**
 * 这是内嵌Recyclerview 的内容
 */

public class IndustryContentRecyAdapter extends RecyclerView.Adapter<IndustryContentRecyAdapter.MyViewHolder> {

    /**
     * Static so the static receiver and showLimit can reach the activity; each new adapter
     * overwrites it with its own activity.
     */
    private static AppCompatActivity mContext;
    private List<Child> mlistContent;
    private List<Data> mlistContentDatas;
    private LayoutInflater inflater;
    private View view;
    /**
     * Name and id of the most recently clicked grid item. The broadcast receiver applies its
     * result to these, so a click must come before any broadcast it should act on.
     */
    private static String mCatName;
    private static String mCatId;
    /**
     * One flag per entry of the constructor's Child list, all starting true; onItemClick
     * overwrites the clicked slot with whether that item is unselected.
     */
    private Vector<Boolean> vector = new Vector<>();
    private int lastPosition = -1;
    String uploadType;
    /**
     * Background view of the last clicked grid item, which the receiver repaints as selected or
     * normal.
     */
    static RelativeLayout selectedLayout;
    private ArrayList<String> imagePaths;
    private String image;
    /**
     * Static, so the selection outlives any one adapter; the constructor reloads it from
     * IndustryActivity only while it is empty.
     */
    static ArrayList<String> selectedCatNames = new ArrayList<>();//选中的列表名字
    static List<String> selectCatNames;
    static ArrayList<String> selectedCatIds = new ArrayList<>();//选中的列表id
    static List<String> selectCatIds;
    static OkHttpClient httpClient = new OkHttpClient();
    static ArrayList<String> uniqueCatNames;//去掉重复数据的选中名称列表
    static ArrayList<String> uniqueCatIds;//去掉重复数据的选中id列表
    private List<String> images1;
    /**
     * Instance flag that limits registering broadcastReceiver to the first bind of this adapter.
     */
    private boolean receiverRegistered;

    /**
     * Seeds the shared lists from IndustryActivity only when they are empty, so selections already
     * made are kept, and a null from either getter leaves that list empty. Example: with two ids
     * already chosen, a new adapter skips the reload and keeps both.
     */
    public IndustryContentRecyAdapter(AppCompatActivity context, List<Child> list, List<Data> list1, String uploadType) {
        mContext = context;
        this.mlistContent = list;
        inflater = LayoutInflater.from(mContext);
        this.mlistContentDatas = list1;
        this.uploadType = uploadType;
        imagePaths = new ArrayList<>();
        for (int i = 0; i < mlistContent.size(); i++) {
            vector.add(true);
        }
        if (selectedCatNames.size() <= 0) {
            selectCatNames = IndustryActivity.getSelectCatName();
            if (selectCatNames != null) {
                selectedCatNames.clear();
                selectedCatNames.addAll(selectCatNames);
            }
        }
        if (selectedCatIds.size() <= 0) {
            selectCatIds = IndustryActivity.getSelectCatId();
            if (selectCatIds != null) {
                selectedCatIds.clear();
                selectedCatIds.addAll(selectCatIds);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts sections from the Data list, not the Child list passed first; a null list gives
        // zero sections.
        return mlistContentDatas != null ? mlistContentDatas.size() : 0;
    }

    public Context getmContext() {
        return mContext;
    }

    public static String getCatName() {
        return mCatName;
    }

    public static String getCatId() {
        return mCatId;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Each section gets a fresh nested adapter over its own children, laid out two per row, so
        // the pos reported by a grid click is the child's index within that section.
        Data data = mlistContentDatas.get(position);
        final List<Child> children = mlistContentDatas.get(position).getChildren();
        holder.titleView.setText(data.getCat_name());
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        final InsdustryRecyAdapter1 adapter = new InsdustryRecyAdapter1(mContext, children);
        holder.recyclerView.setLayoutManager(manager);
        holder.recyclerView.setAdapter(adapter);
        // Registered on the activity for this fixed action string, once per adapter instance,
        // because onBindViewHolder runs again for every section.
        IntentFilter intentFilter = new IntentFilter("jason.broadcast.action111111");
        if (!receiverRegistered) {
            receiverRegistered = true;
            mContext.registerReceiver(broadcastReceiver, intentFilter);//注册广播
        }

        adapter.setOnItemClickListener(new InsdustryRecyAdapter1.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // Stores the clicked item's view, name and id in static fields so the receiver can
                // finish the selection after UploadQualityActivity reports back.
                selectedLayout = view.findViewById(R.id.rlaa);
                String is_require = children.get(pos).getIs_require();
                mCatName = children.get(pos).getCat_name();
                mCatId = children.get(pos).getCat_id();
                // The results of FileUtils.removeDuplicate on the current lists are kept in the
                // static unique fields.
                uniqueCatNames = FileUtils.removeDuplicate(selectedCatNames);
                uniqueCatIds = FileUtils.removeDuplicate(selectedCatIds);
                // The slot records whether the item is not yet selected and is read back just
                // below, so the branch follows the item's own state.
                vector.setElementAt(!selectedCatIds.contains(mCatId), pos);
                lastPosition = pos;
                // True means the item was not yet selected. It is highlighted first, then either
                // reverted by the five-item limit or sent to UploadQualityActivity with its id and
                // is_require value, and nothing is added to the lists here. Example: with four
                // names chosen, 4 < 5 so the upload screen opens, and a later code "200" raises
                // the count to five.
                if (vector.elementAt(pos)) {
                    selectedLayout.setBackgroundResource(R.mipmap.select_select);
                    if (selectedCatNames.size() >= 5) {
                        showLimit();
                        selectedLayout.setBackgroundResource(R.mipmap.select_normal);
                    } else {
                        Intent intent = new Intent(mContext, UploadQualityActivity.class);
                        intent.putExtra("cat_id", mCatId);
                        intent.putExtra("isRequire", is_require);
                        mContext.startActivity(intent);
                    }
                } else {
                    selectedLayout.setBackgroundResource(R.mipmap.select_normal);
                    // Only entries exactly equal to mCatName and mCatId are removed.
                    for (int i = selectedCatNames.size() - 1; i >= 0; i--) {
                        if (TextUtils.equals(selectedCatNames.get(i), mCatName)) {
                            selectedCatNames.remove(i);
                        }
                    }
                    for (int i = selectedCatIds.size() - 1; i >= 0; i--) {
                        if (TextUtils.equals(selectedCatIds.get(i), mCatId)) {
                            selectedCatIds.remove(i);
                        }
                    }
                }
            }
        });
    }

    /**
     * Returns the shared list itself rather than a copy, so callers see later changes and anything
     * they change alters the selection.
     */
    public static ArrayList<String> getString() {//返回列表形式的名字数据
        return selectedCatNames;
    }

    public static ArrayList<String> getStringId() {//返回列表形式的id数据
        return selectedCatIds;
    }

    /**
     * Static receiver that applies the upload screen's result to the item clicked last; it needs
     * selectedLayout, mCatName and mCatId to have been set by a click. The two checks are
     * independent, so an intent with both code "200" and a non-empty "fanhi" adds the item and
     * then removes it.
     */
    public static BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String code = intent.getStringExtra("code");
            String fanhi = intent.getStringExtra("fanhi");
            if ("200".equals(code)) {
                selectedLayout.setBackgroundResource(R.mipmap.select_select);
                // At five or more names the item is reverted to normal and not added; otherwise
                // the name and id are each added once, and the contains checks keep duplicates
                // out.
                if (selectedCatNames.size() >= 5) {
                    showLimit();
                    selectedLayout.setBackgroundResource(R.mipmap.select_normal);
                } else {
                    if (!selectedCatNames.contains(mCatName)) {
                        selectedCatNames.add(mCatName);
                    }
                    if (!selectedCatIds.contains(mCatId)) {
                        selectedCatIds.add(mCatId);
                    }
                }
            }
            // A non-empty "fanhi" undoes the selection, removing every entry equal to the current
            // name and id.
            if (!TextUtils.isEmpty(fanhi)) {
                selectedLayout.setBackgroundResource(R.mipmap.select_normal);
                for (int i = selectedCatNames.size() - 1; i >= 0; i--) {
                    if (TextUtils.equals(selectedCatNames.get(i), mCatName)) {
                        selectedCatNames.remove(i);
                    }
                }
                for (int i = selectedCatIds.size() - 1; i >= 0; i--) {
                    if (TextUtils.equals(selectedCatIds.get(i), mCatId)) {
                        selectedCatIds.remove(i);
                    }
                }
            }
        }
    };

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.industry_content_item, null);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    /**
     * Holds the nested grid recyView and the section title tvTitle, each looked up once when the
     * row is created.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        TextView titleView;

        public MyViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recyView);
            titleView = itemView.findViewById(R.id.tvTitle);
        }
    }

    /**
     * Builds a CircleDialog that cannot be dismissed by touching outside it and that offers to
     * upload a certificate now or later; rl, catName and catId name the item the dialog is about.
     */
    private void showDiglog(String uploadType, RelativeLayout rl, String catName, String catId) {
        CircleDialog.Builder builder = new CircleDialog.Builder(mContext);
        DialogFragment dialog = builder.show();
        builder.setTitle("资质证书上传")
                .setCancelable(false)//点外部不关闭
                .setText("上传您所选择的行业的资质证书")
                .setPositive("立即上传", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // From API 23 the camera permission is checked at run time. If it is
                        // granted, a single-image picker with camera is started through
                        // IndustryActivity with request code 100, which requires mContext to be an
                        // IndustryActivity; otherwise camera and storage permissions are requested
                        // with code 22. Below 23 the picker opens directly.
                        if (Build.VERSION.SDK_INT >= 23) {
                            int checkCallPhonePermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA);
                            if (checkCallPhonePermission == PackageManager.PERMISSION_GRANTED) {//判断是否有相机权限
                                final PhotoPickerMyIntent intent = new PhotoPickerMyIntent(mContext);
                                intent.setSelectModel(SelectModel.MULTI);
                                intent.setShowCarema(true);
                                intent.setMaxTotal(1);
                                intent.setSelectedPaths(imagePaths);
                                ((IndustryActivity) mContext).startActivityForResult(intent, 100);
                            } else {//申请相机权限
                                String[] permiss = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                                ActivityCompat.requestPermissions(mContext, permiss, 22);
                            }
                        } else {
                            final PhotoPickerMyIntent intent = new PhotoPickerMyIntent(mContext);
                            intent.setSelectModel(SelectModel.MULTI);
                            intent.setShowCarema(true);
                            intent.setMaxTotal(1);
                            intent.setSelectedPaths(imagePaths);
                            ((IndustryActivity) mContext).startActivityForResult(intent, 100);
                        }

                    }
                })


                .setNegative("暂不上传", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only upload type "1" opens a second dialog with cancel and upload
                        // buttons; any other type just closes the first dialog.
                        if ("1".equals(uploadType)) {
                            final IndustryuploadDiglog diglog = IndustryuploadDiglog.showDialog(mContext);
                            diglog.setCancelable(false);
                            ImageView ivCancel = diglog.findViewById(R.id.ivCancel);
                            ImageView ivUpload = diglog.findViewById(R.id.ivUpload);
                            // Cancel drops the item from the shared lists, resets its background
                            // and closes both dialogs.
                            ivCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    System.out.println("gagaga" + catName);
                                    for (int i = 0; i < selectedCatNames.size(); i++) {
                                        if (selectedCatNames.get(i).contains(catName)) {
                                            selectedCatNames.remove(i);
                                        }
                                    }
                                    for (int i = 0; i < selectedCatIds.size(); i++) {
                                        if (selectedCatIds.get(i).contains(catId)) {
                                            selectedCatIds.remove(i);
                                        }
                                    }
                                    rl.setBackgroundResource(R.mipmap.select_normal);
                                    diglog.dismiss();
                                    dialog.dismiss();
                                }
                            });
                            ivUpload.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The upload dialog closes first, then the same permission
                                    // check as the positive button runs.
                                    diglog.dismiss();
                                    if (Build.VERSION.SDK_INT >= 23) {
                                        int checkCallPhonePermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA);
                                        if (checkCallPhonePermission == PackageManager.PERMISSION_GRANTED) {//判断是否有相机权限
                                            final PhotoPickerMyIntent intent = new PhotoPickerMyIntent(mContext);
                                            intent.setSelectModel(SelectModel.MULTI);
                                            intent.setShowCarema(true);
                                            intent.setMaxTotal(1);
                                            intent.setSelectedPaths(imagePaths);
                                            ((IndustryActivity) mContext).startActivityForResult(intent, 100);
                                        } else {//申请相机权限
                                            String[] permiss = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                                            ActivityCompat.requestPermissions(mContext, permiss, 22);
                                        }
                                    } else {
                                        final PhotoPickerMyIntent intent = new PhotoPickerMyIntent(mContext);
                                        intent.setSelectModel(SelectModel.MULTI);
                                        intent.setShowCarema(true);
                                        intent.setMaxTotal(1);
                                        intent.setSelectedPaths(imagePaths);
                                        ((IndustryActivity) mContext).startActivityForResult(intent, 100);
                                        rl.setBackgroundResource(R.mipmap.select_select);
                                        if (selectedCatNames.size() >= 5) {
                                            showLimit();
                                            rl.setBackgroundResource(R.mipmap.select_normal);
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
                            dialog.dismiss();
                        }
                    }
                })
        ;
    }

    /**
     * Static so the static receiver can call it; the dialog's ivBtn only dismisses it.
     */
    private static void showLimit() {
        final LimitDiglog dialog = LimitDiglog.showDialog(mContext);
        ImageView ivBtn = dialog.findViewById(R.id.ivBtn);
        ivBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
