/*
 * Binds a list of industry categories to list rows: each row shows the category name and a
 * two-column grid of its child categories through InsdustryRecyAdapter1, whose item taps only show
 * a toast. Static lists of selected names and ids are shared by every instance and exposed through
 * static getters; the constructor seeds them from IndustryActivity only while they are empty. A
 * private dialog flow asks whether to upload a qualification certificate. It opens a photo picker
 * on the IndustryActivity with request code 100, or asks for camera and storage permissions with
 * code 22, and on some paths adds or removes a name and id pair, capped at five.
 */
package com.server.adapter;

import android.Manifest;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.foamtrace.photopicker.SelectModel;
import com.mylhyl.circledialog.CircleDialog;
import com.server.Tools.PhotoPickerMyIntent;
import com.server.Tools.ToastUtil;
import com.server.bean.Child;
import com.server.bean.Data;
import com.server.widget.IndustryuploadDiglog;
import com.server.widget.LimitDiglog;
import com.landalor.ss.IndustryActivity;
import com.landalor.ss.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class IndustryContentAdapter1 extends BaseAdapter {
    /**
     * Static, so the selection outlives any single adapter. The cancel handler removes every
     * matching entry, and the add path skips names already present.
     */
    static ArrayList<String> selectedNames = new ArrayList<>();
    static ArrayList<String> selectedIds = new ArrayList<>();
    private static String mCatName;
    private static String mCatId;
    /**
     * Hold the lists last read from IndustryActivity; they are copied into selectedNames and
     * selectedIds rather than used directly.
     */
    static List<String> selectCatNames;
    static List<String> selectCatIds;
    /**
     * Set to false when a selection is refused because five are already chosen.
     */
    static boolean canAddMore = true;
    /**
     * Static and overwritten by each constructor, so showLimit and getmContext use the activity of
     * the most recently built adapter. The dialog code casts it to IndustryActivity, so it must be
     * one.
     */
    private static AppCompatActivity mContext;
    private List<Data> mlistContentDatas;
    ;
    String status;
    private List<Child> mlistContent;
    private LayoutInflater inflater;
    private ArrayList<String> imagePaths;
    private String image;
    private View view;
    private List<String> images1;
    private Vector<Boolean> vector = new Vector<Boolean>();


    /**
     * Rows come from listContent; list only sizes the vector. Seeding happens only on empty lists:
     * if selectedNames already holds two entries, a new adapter keeps them and does not reload
     * from IndustryActivity. A null result leaves the list empty.
     */
    public IndustryContentAdapter1(AppCompatActivity context, List<Child> list, List<Data> listContent, String status) {
        mContext = context;
        mlistContent = list;
        inflater = LayoutInflater.from(mContext);
        this.mlistContentDatas = listContent;
        this.status = status;
        imagePaths = new ArrayList<>();
        for (int i = 0; i < mlistContent.size(); i++) {
            vector.add(true);
        }
        /*************取出类别名称的集合****************/
        if (selectedNames.size() <= 0) {
            selectCatNames = IndustryActivity.getSelectCatName();
            if (selectCatNames != null) {
                selectedNames.clear();
                selectedNames.addAll(selectCatNames);
            }
        }
        /***************取出id的集合***************/
        if (selectedIds.size() <= 0) {
            selectCatIds = IndustryActivity.getSelectCatId();
            if (selectCatIds != null) {
                selectedIds.clear();
                selectedIds.addAll(selectCatIds);
            }
        }
    }
    public static String getCatId(){
        return mCatId;
    }
    public static String getCatName(){
        return mCatName;
    }
    /**
     * Returns the live static list, not a copy, so a caller's changes alter the adapter's
     * selection directly.
     */
    public static ArrayList<String> getString(){
        /*************传入我们采集的集合**************/
        return selectedNames;
    }
    public static ArrayList<String> getStringId() {
        return selectedIds;
    }

    //***********判断是否上传资质证书***************
    private void showDiglog(final String status, final RelativeLayout layout, final String name, final String id) {
        final CircleDialog.Builder builder = new CircleDialog.Builder(mContext);
        final DialogFragment dialog = builder.show();
        builder.setTitle("资质证书上传");
        builder.setCancelable(false);
        builder.setText("上传您所选择的行业的资质证书");
        builder.setPositive("立即上传", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runtime permission checks apply from API 23. Only CAMERA is checked, but both
                // CAMERA and WRITE_EXTERNAL_STORAGE are requested, with code 22 for the activity's
                // result callback.
                if (Build.VERSION.SDK_INT >= 23) {
                    int check = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA);
                    // 权限是否已经 授权 GRANTED---授权  DINIED---拒绝
                    if (check == PackageManager.PERMISSION_GRANTED) {
                        //调用开启摄像头照相功能
                        PhotoPickerMyIntent intent = new PhotoPickerMyIntent(mContext);
                        // MULTI mode with a max total of 1 limits the pick to one image, with
                        // imagePaths passed as the preselected paths.
                        intent.setSelectModel(SelectModel.MULTI);
                        intent.setShowCarema(true);
                        intent.setMaxTotal(1);
                        intent.setSelectedPaths(imagePaths);
                        ((IndustryActivity) mContext).startActivityForResult(intent, 100);
                    } else {
                        //请求权限回调
                        String[] permissions = {Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE};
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
        }).setNegative("暂不上传", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only status "1" offers the second dialog. Any other value, null included, just
                // closes the first dialog.
                if ("1".equals(status)) {
                    final IndustryuploadDiglog diglog = IndustryuploadDiglog.showDialog(mContext);
                    diglog.setCancelable(false);
                    ImageView cancel = (ImageView) diglog.findViewById(R.id.ivCancel);
                    ImageView upload = (ImageView) diglog.findViewById(R.id.ivUpload);
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            System.out.println("gagaga" + name);

                            /*******在此实现点击取消上传证明，将取消后的对象删除*************/
                            for (int i = selectedNames.size() - 1; i >= 0; i--) {
                                if (selectedNames.get(i).equals(name)) {
                                    selectedNames.remove(i);
                                }
                            }
                            for (int i = selectedIds.size() - 1; i >= 0; i--) {
                                if (selectedIds.get(i).equals(id)) {
                                    selectedIds.remove(i);
                                }
                            }
                            /***********点击取消之后要将视图状态置为false******************/
                            layout.setBackgroundResource(R.mipmap.select_normal);
                            // Both dialogs are closed, so the user returns to the list.
                            diglog.dismiss();
                            dialog.dismiss();
                        }
                    });
                    upload.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The second dialog closes before the picker or permission request, so
                            // it never stays under the picker.
                            diglog.dismiss();
                            //动态获取安卓权限
                            if (Build.VERSION.SDK_INT >= 23) {
                                int check = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA);
                                // 权限是否已经 授权 GRANTED---授权  DINIED---拒绝
                                if (check == PackageManager.PERMISSION_GRANTED) {
                                    //调用开启摄像头照相功能
                                    PhotoPickerMyIntent intent = new PhotoPickerMyIntent(mContext);
                                    intent.setSelectModel(SelectModel.MULTI);
                                    intent.setShowCarema(true);
                                    intent.setMaxTotal(1);
                                    intent.setSelectedPaths(imagePaths);
                                    ((IndustryActivity) mContext).startActivityForResult(intent, 100);
                                } else {
                                    //请求权限回调
                                    String[] permissions = {Manifest.permission.CAMERA,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE};
                                    ActivityCompat.requestPermissions(mContext, permissions, 22);
                                }
                            } else {
                                PhotoPickerMyIntent intent = new PhotoPickerMyIntent(mContext);
                                intent.setSelectModel(SelectModel.MULTI);
                                intent.setShowCarema(true);
                                intent.setMaxTotal(1);
                                intent.setSelectedPaths(imagePaths);
                                ((IndustryActivity) mContext).startActivityForResult(intent, 100);
                                // On this pre-23 path the row is first marked selected, then the
                                // cap is checked. With five names already chosen, the limit dialog
                                // shows, the background reverts, and nothing is added. With four,
                                // the pair is added, making five.
                                layout.setBackgroundResource(R.mipmap.select_select);
                                //判断选中的是否达到了5个
                                if (selectedNames.size() >= 5) {
                                    showLimit();
                                    layout.setBackgroundResource(R.mipmap.select_normal);
                                    //更改标志位
                                    canAddMore = false;
                                } else {
                                    if (!selectedNames.contains(name)) {
                                        selectedNames.add(name);
                                    }
                                    if (!selectedIds.contains(id)) {
                                        selectedIds.add(id);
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
        });
    }

    /**
     * One-button notice that only dismisses itself. It uses the static mContext, which is why the
     * method can be static.
     */
    private static void showLimit() {
        final LimitDiglog limitDialog = LimitDiglog.showDialog(mContext);
        ImageView ivBtn = (ImageView) limitDialog.findViewById(R.id.ivBtn);
        ivBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                limitDialog.dismiss();
                return;
            }
        });
        limitDialog.show();
    }

    @Override
    public int getCount() {
        // Row count comes from mlistContentDatas, the same list getView reads.
        return mlistContentDatas.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the Data item.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the row's ViewHolder when convertView is recycled, otherwise inflates the row and
        // caches its views in the tag.
        Data data = mlistContentDatas.get(position);
        final List<Child> children = mlistContentDatas.get(position).getChildren();


        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.industry_content_item, parent, false);
            holder.recyclerView = (RecyclerView) convertView.findViewById(R.id.recyView);
            holder.title = (TextView) convertView.findViewById(R.id.tvTitle);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.title.setText(data.getCat_name());

        // A new layout manager and child adapter are built on every bind, recycled rows included,
        // because the grid's children depend on the position.
        final GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        final InsdustryRecyAdapter1 insdustryRecyAdapter1 = new InsdustryRecyAdapter1(mContext, children);
        holder.recyclerView.setLayoutManager(manager);
        holder.recyclerView.setAdapter(insdustryRecyAdapter1);

        IntentFilter intentFilter = new IntentFilter("jason.broadcast.action111111");
        // Child taps are rejected with a toast. The position parameter here is the grid cell and
        // shadows the row position.
        insdustryRecyAdapter1.setOnItemClickListener(new InsdustryRecyAdapter1.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ToastUtil.showLong(mContext,"亲，暂时只能选择你所从事行业的大类别哦~");
                return;

            }
        });
        return convertView;
    }

    /**
     * Returns the static context, shared by all instances.
     */
    public Context getmContext() {
        return mContext;
    }

    class ViewHolder {

        RecyclerView recyclerView;
        TextView title;
    }
}
