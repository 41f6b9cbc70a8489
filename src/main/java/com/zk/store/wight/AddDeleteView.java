/*
 * A quantity stepper: a minus button, a count label and a plus button inflated from a layout, with
 * the starting count read from the startNumber XML attribute. Neither click changes the count;
 * both only report to the registered OnAddDelClickListener, so the count changes only when
 * setNumber is called. The minus click is blocked with a toast while the shown count equals
 * minNum. setLeftButton and setRightButton grey out either button by swapping its icon and
 * disabling its frame.
 */
package com.zk.store.wight;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmeto.utils.ToastMgr;
import com.zk.store.R;

/**
 * 功能:数量加减-工具类
 */
public class AddDeleteView extends LinearLayout {
    private FrameLayout txtDelete;
    private FrameLayout txtAdd;
    private TextView etNumber;
    private OnAddDelClickListener listener;
    /**
     * Lower bound checked by the minus click; while the label shows this value, the delete
     * callback is not forwarded.
     */
    private int minNum = 1;
    private ImageView ivAdd, ivDel;

    public interface OnAddDelClickListener {
        void onAddClick(View view);

        void onDelClick(View view);
    }


    /**
     * A null listener is ignored, so once a listener is set it cannot be cleared through this
     * method.
     */
    public void setOnAddDelClickListener(OnAddDelClickListener listener) {
        if (listener != null) {
            this.listener = listener;
        }
    }

    public AddDeleteView(Context context) {
        this(context, null);
    }

    public AddDeleteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddDeleteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }


    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        inflate(context, R.layout.layout_add_dele, this);
        txtDelete = findViewById(R.id.tv_delete);
        txtAdd = findViewById(R.id.tv_add);
        etNumber = findViewById(R.id.ed_num);
        ivAdd = findViewById(R.id.iv_add);
        ivDel = findViewById(R.id.iv_del);

        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AddDeleteView);
        // The attribute is read as a raw string, so it must be an integer literal for getNumber to
        // parse it later.
        String number = typedArray.getString(R.styleable.AddDeleteView_startNumber);
        etNumber.setText(number);


        typedArray.recycle();
        txtDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
               // Example: with the label showing 1, the click shows the toast and returns before
               // the listener runs; at 2 it forwards to onDelClick.
               if (getNumber() == minNum) {
                    ToastMgr.show("数量不能小于1");
                    return;
                }
                if (listener != null) {
                    listener.onDelClick(v);
                }
            }
        });
        txtAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAddClick(v);
                }
            }
        });

    }

    /**
     * Non-positive values are ignored; for example, setNumber(0) leaves the previous count shown.
     */
    public void setNumber(int value) {
        if (value > 0) {
            etNumber.setText(value + "");
        }
    }

    /**
     * Parses the label text on each call; text that is not an integer makes parseInt throw
     * NumberFormatException.
     */
    public int getNumber() {
       return Integer.parseInt(etNumber.getText().toString());
    }

    /**
     * Turning off both clickable and enabled on the frame stops its click listener from firing,
     * and the icon switches to the greyed mipmap.
     */
    public void setLeftButton(boolean click) {
        if (click) {
            ivDel.setBackgroundResource(R.mipmap.del);
            txtDelete.setClickable(true);
            txtDelete.setEnabled(true);
        } else {
            ivDel.setBackgroundResource(R.mipmap.noclick_del);
            txtDelete.setClickable(false);
            txtDelete.setEnabled(false);
        }
    }

    public void setRightButton(boolean click) {
        if (click) {
            ivAdd.setBackgroundResource(R.mipmap.add);
            txtAdd.setClickable(true);
            txtAdd.setEnabled(true);

        } else {
            ivAdd.setBackgroundResource(R.mipmap.noclick_add);
            txtAdd.setClickable(false);
            txtAdd.setEnabled(false);
        }
    }

}
