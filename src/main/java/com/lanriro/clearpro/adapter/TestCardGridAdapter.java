/*
 * Renders a grid of numbered answer-card cells, one per question index from 0 to num−1. Each
 * cell's image and number color come from a per-index flag and a "skin" string, both read through
 * SharepreUtil. The type string picks the flag: "0" and "1" read "has_daan"+i, "2" and "3" read
 * "is_right"+i, and any other type only sets the number text. Taps pass the cell index to the
 * OnClick_TestCar listener, which is read at click time, so setOnClick_TestCar only has to run
 * before the first tap.
 */
package com.lanriro.clearpro.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanriro.clearpro.R;
import com.lanriro.clearpro.util.SharepreUtil;
import com.lanriro.clearpro.util.ToastUtil;

public class TestCardGridAdapter extends BaseAdapter {
    private Context context;
    private int num;
    public TestCardGridAdapter(Context context,int num,String type) {
        this.context=context;
        this.num=num;
        this.type=type;
    }

    @Override
    public int getCount() {
        // The grid has exactly num cells and nothing backs them but the index, so getItem and
        // getItemId both return the position itself.
        return num;
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
    /**
     * Field initializers run before the constructor body, so this "" is replaced by the
     * constructor argument in every constructed adapter.
     */
    private String type="";
    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // A new cell is inflated on each call rather than reusing the passed-in view, so nothing
        // from an earlier binding carries over.
        View grid_test_card_item = LayoutInflater.from(context).inflate(R.layout.griditem_test_card, null);
        RelativeLayout rl_gvitem_testcar= (RelativeLayout) grid_test_card_item.findViewById(R.id.rl_gvitem_testcar);
        ImageView img_gvitem = (ImageView) grid_test_card_item.findViewById(R.id.img_shiti);
        TextView tv_testcar_number = (TextView) grid_test_card_item.findViewById(R.id.tv_daan);
        if (type.equals("0")||type.equals("1")) {

            // Keys are built from the zero-based index: cell 4 reads "has_daan4", and a missing
            // key counts as false.
            if (SharepreUtil.getBooleanValue(context, "has_daan" + i, false)) {
                // Skin "0" has its own image and "1" and "2" share the "_b" image. Any other skin
                // leaves the layout's default image, while the number still turns white.
                switch (SharepreUtil.getStringValue(context,"skin","0")) {
                    case "0":
                        img_gvitem.setImageResource(R.mipmap.daan_s);
                        break;
                    case "1":
                        img_gvitem.setImageResource(R.mipmap.daan_s_b);
                        break;
                    case "2":
                        img_gvitem.setImageResource(R.mipmap.daan_s_b);
                        break;
                    default:
                        break;
                }

                tv_testcar_number.setTextColor(Color.WHITE);
            } else {
                // In the not-answered branch, an unknown skin leaves both the image and the number
                // color at their layout defaults.
                switch (SharepreUtil.getStringValue(context,"skin","0")) {
                    case "0":
                        img_gvitem.setImageResource(R.mipmap.daan_n);
                        tv_testcar_number.setTextColor(context.getResources().getColor(R.color.basic_color_zgf));
                        break;
                    case "1":
                        img_gvitem.setImageResource(R.mipmap.daan_n_b);
                        tv_testcar_number.setTextColor(context.getResources().getColor(R.color.basic_color));
                        break;
                    case "2":
                        img_gvitem.setImageResource(R.mipmap.daan_n_b);
                        tv_testcar_number.setTextColor(context.getResources().getColor(R.color.basic_color));
                        break;
                    default:
                        break;
                }

            }

                    // Under types "0" and "1", every cell is tappable whatever its flag.
                    rl_gvitem_testcar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onClick_testCar.checkItem(i);
                        }
                    });

        }

        if (type.equals("2")||type.equals("3")) {
            // Uses the same per-index key scheme with the "is_right" prefix, defaulting to false.
            if (SharepreUtil.getBooleanValue(context, "is_right" + i, false)) {
                switch (SharepreUtil.getStringValue(context,"skin","0")) {
                    case "0":
                        img_gvitem.setImageResource(R.mipmap.daan_s);
                        break;
                    case "1":
                        img_gvitem.setImageResource(R.mipmap.daan_s_b);
                        break;
                    case "2":
                        img_gvitem.setImageResource(R.mipmap.daan_s_b);
                        break;
                    default:
                        break;
                }

                tv_testcar_number.setTextColor(Color.WHITE);

                        rl_gvitem_testcar.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Under type "3", a right answer only shows a centered toast and
                                // never reaches the listener. Under type "2" it forwards the
                                // index.
                                if (type.equals("3")){
                                    ToastUtil.showCenter(context,"这题答对了");
                                }else {
                                    onClick_testCar.checkItem(i);
                                }

                            }
                        });

            } else {
                switch (SharepreUtil.getStringValue(context,"skin","0")) {
                    case "0":
                        img_gvitem.setImageResource(R.mipmap.daan_wrong);
                        break;
                    case "1":
                        img_gvitem.setImageResource(R.mipmap.daan_wrong_b);
                        break;
                    case "2":
                        img_gvitem.setImageResource(R.mipmap.daan_wrong_b);
                        break;
                    default:
                        break;
                }

                tv_testcar_number.setTextColor(Color.WHITE);

                        // Cells whose flag is false forward their index under both type "2" and
                        // type "3".
                        rl_gvitem_testcar.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onClick_testCar.checkItem(i);
                            }
                        });
            }

        }

        // The addition is evaluated before the string concatenation, so index 4 shows "5", not
        // "41".
        tv_testcar_number.setText(i + 1 + "");
        return grid_test_card_item;
    }
    private OnClick_TestCar onClick_testCar;

    public void setOnClick_TestCar(OnClick_TestCar onClick_testCar) {
        this.onClick_testCar = onClick_testCar;
    }

    public interface OnClick_TestCar {
        /**
         * Receives the zero-based cell index, not the number shown on the cell.
         */
        void checkItem(int i);
    }
}
