/*
 * Lists saved addresses as rows that can be swiped sideways to reveal a delete button. Each row is
 * a HorizontalScrollView whose content part is forced to the screen width, so the action area
 * starts off-screen, and a touch listener snaps the scroll open or shut when the finger lifts.
 * getView binds the name, phone and address and wires three callbacks. Tapping the content calls
 * OnItemClickListener and tapping the edit text calls OnItemEditClickListener. The delete button
 * reaches the adapter's onClick, which reads the position from the button's tag, calls
 * OnItemDeleteClickListener and then refreshes the list.
 */
package com.server.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.server.bean.ChooseAddressBean;
import com.landalor.ss.R;

import java.util.List;

public class ChooseAddressAdapter extends BaseAdapter implements View.OnClickListener {
    List<ChooseAddressBean.ChooseAddressInfo> addresses;
    private Context mContext;
    /**
     * Width in pixels given to each row's content area; it must equal the visible width for the
     * delete action to stay hidden until the row is swiped.
     */
    private int mScreentWidth;

    public ChooseAddressAdapter(Context mContext, int ScreentWidth, List<ChooseAddressBean.ChooseAddressInfo> addresses) {
        this.mContext = mContext;
        this.mScreentWidth = ScreentWidth;
        this.addresses = addresses;

    }


    @Override
    public int getCount() {
        if (addresses != null) {
            return addresses.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the address object.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // New rows are inflated and their child views cached in a ViewHolder stored as the row's
        // tag, while recycled rows fetch that holder back.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.choose_address_item, parent, false);  // 参与onTouch事件
            holder = new ViewHolder();
            holder.itemHorizontalScrollView = (HorizontalScrollView) view.findViewById(R.id.hsv);
            holder.actionLayout = view.findViewById(R.id.ll_action);
            holder.btOne = (Button) view.findViewById(R.id.button1);
            holder.mTextName = (TextView) view.findViewById(R.id.tvName);
            holder.mTextPhone = (TextView) view.findViewById(R.id.tvPhone);
            holder.mTextAddress = (TextView) view.findViewById(R.id.tvAddress);
            holder.mTextEdit = (TextView) view.findViewById(R.id.tvEdit);
            holder.normalItemContentLayout = view.findViewById(R.id.ll_content);
            // Making the content as wide as the screen pushes the action layout past the right
            // edge inside the scroll view.
            holder.normalItemContentLayout.getLayoutParams().width = mScreentWidth;
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // 复用的view也要更新删除按钮对应的位置
        holder.btOne.setTag(position);

        final String name = addresses.get(position).getName();
        final String phone = addresses.get(position).getPhone();
        final String address = addresses.get(position).getAddress();
        holder.mTextName.setText(name);
        holder.mTextPhone.setText(phone);
        holder.mTextAddress.setText(address);

        // Listeners are replaced on each bind so that the position they capture matches the row's
        // current data.
        holder.normalItemContentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
        holder.mTextEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemEditClickListener != null) {
                    mOnItemEditClickListener.onItemEditClick(v, position);
                }
            }
        });
        // Only ACTION_UP is handled and consumed. Other actions return false, so the view's normal
        // touch handling, such as dragging the scroll, still runs.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean result = false;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        result = true;
                        // Taken from the touched view's tag, so it is that row's holder and not
                        // one captured at bind time.
                        ViewHolder holder = (ViewHolder) v.getTag();
                        int scrollX = holder.itemHorizontalScrollView.getScrollX();
                        int actionW = holder.actionLayout.getWidth();
                        // Snaps at the halfway point. Example: with an action width of 200 px, a
                        // release at scrollX 90 (below 100) closes the row, while a release at 120
                        // opens it fully to 200.
                        if (scrollX < (actionW / 2)) {
                            holder.itemHorizontalScrollView.smoothScrollTo(0, 0);
                        } else {
                            holder.itemHorizontalScrollView.smoothScrollTo(actionW, 0);
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_MOVE:
                    default:
                        break;
                }
                return result;
            }
        });

        // A recycled row may still be swiped open from its previous item, so it is reset to closed
        // before being shown.
        if (holder.itemHorizontalScrollView.getScrollX() != 0) {
            holder.itemHorizontalScrollView.scrollTo(0, 0);
        }
        holder.btOne.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (mOnItemDeleteClickListener != null) {
            mOnItemDeleteClickListener.onItemDeleteClick(v, (Integer) v.getTag());
        }
        // Runs after the delete callback so that any removal the callback made from the shared
        // list is redrawn.
        notifyDataSetChanged();
    }

    //自定义的ViewHolder，持有每个Item的的所有界面元素

    class ViewHolder {
        public HorizontalScrollView itemHorizontalScrollView;
        public TextView tvContent;
        public Button btOne;
        public TextView mTextName;
        public TextView mTextPhone;
        public TextView mTextAddress;
        public TextView mTextEdit;
        public View normalItemContentLayout;
        public View actionLayout;

    }

    private ChooseAddressAdapter.OnItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(ChooseAddressAdapter.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    //删除回调
    public interface OnItemDeleteClickListener {
        void onItemDeleteClick(View view, int position);
    }

    private ChooseAddressAdapter.OnItemDeleteClickListener mOnItemDeleteClickListener = null;

    public void setOnItemDeleteClickListener(ChooseAddressAdapter.OnItemDeleteClickListener mOnItemDeleteClickListener) {
        this.mOnItemDeleteClickListener = mOnItemDeleteClickListener;
    }

    //编辑地址回调
    public interface OnItemEditClickListener {
        void onItemEditClick(View view, int position);
    }

    private ChooseAddressAdapter.OnItemEditClickListener mOnItemEditClickListener = null;

    public void setOnItemEditClickListener(ChooseAddressAdapter.OnItemEditClickListener mOnItemEditClickListener) {
        this.mOnItemEditClickListener = mOnItemEditClickListener;
    }
}
