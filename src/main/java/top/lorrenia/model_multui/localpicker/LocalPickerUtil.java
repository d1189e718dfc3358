/*
 * Loads a three-level area tree from the area.json asset, flattens it into province, city and area
 * name lists, and builds a linked three-column picker that reports the chosen names through
 * SelListener. load parses the asset off the main thread once, caches the tree in mLocalBean, then
 * hands it to responseLocalBean on the main thread, which fills the lists if needed and creates
 * mPvOptions. show uses mPvOptions directly, so it can only be called after that callback has run.
 */
package top.lorrenia.model_multui.localpicker;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.Gson;
import com.xuexiang.xui.widget.picker.widget.OptionsPickerView;
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder;
import com.xuexiang.xui.widget.picker.widget.listener.OnOptionsSelectListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class LocalPickerUtil {

    /**
     * Parsed tree kept across loads, so later loads skip reading and parsing the asset.
     */
    private LocalBean mLocalBean;

    /**
     * Parallel lists: index i in all three belongs to the same province, and within the two nested
     * lists index j under i is the same city.
     */
    private List<String> optionsLocalProItems = new ArrayList<>();
    private List<List<String>> optionsLocalCityItems = new ArrayList<>();
    private List<List<List<String>>> optionsAreaItems = new ArrayList<>();

    private OptionsPickerView<String> mPvOptions;

    public interface SelListener {
        void onSel(String prov, String city, String area);
    }

    public void load(Activity activity, SelListener listener) {
        if (mLocalBean != null) {
            responseLocalBean(mLocalBean, activity, listener);
        } else {
            // Asset reading and JSON parsing run on the io scheduler; the result is delivered on
            // the main thread because responseLocalBean builds a view.
            Observable.just("area.json")
                    .subscribeOn(Schedulers.io())
                    .map(fileName -> new Gson().fromJson(getFromAssets(fileName, activity), LocalBean.class))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(data -> {
                        mLocalBean = data;
                        responseLocalBean(data, activity, listener);
                    });
        }
    }

    /**
     * Reads the whole asset line by line; readLine drops line breaks, so lines are joined with no
     * separator, which JSON text tolerates. Any exception is printed and yields an empty string.
     */
    public String getFromAssets(String fileName, Activity activity) {
        try (InputStreamReader inputReader = new InputStreamReader(activity.getResources().getAssets().open(fileName));
             BufferedReader bufReader = new BufferedReader(inputReader)) {
            String line = "";
            StringBuilder result = new StringBuilder();
            while ((line = bufReader.readLine()) != null)
                result.append(line);
            return result.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public void responseLocalBean(LocalBean localBean, Activity activity, SelListener listener) {

        mLocalBean = localBean;

        if (localBean != null && localBean.areas.size() > 0) {
            // The lists are filled only when one of them is empty, so a repeated call reuses them
            // instead of appending a second copy of every province.
            if (optionsLocalProItems.size() <= 0 || optionsLocalCityItems.size() <= 0 || optionsAreaItems.size() <= 0) {
                bindForBean(localBean);
            }


            mPvOptions = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
                @Override
                public boolean onOptionsSelect(View v, int options1, int options2, int options3) {
                    // Picker indices index straight into the parallel lists: options 2, 0, 1 give
                    // the third province, its first city and that city's second area.
                    String pro = optionsLocalProItems.get(options1);
                    String city = optionsLocalCityItems.get(options1).get(options2);
                    String area = optionsAreaItems.get(options1).get(options2).get(options3);

                    listener.onSel(pro, city, area);
                    return false;
                }
            })
                    .setTitleText("地址")
                    .setDividerColor(Color.parseColor("#efefef"))
                    .setTextColorCenter(Color.BLACK)
                    .setContentTextSize(20)
                    .isDialog(false)
                    .setSelectOptions(0)
                    .build();
            mPvOptions.setPicker(optionsLocalProItems, optionsLocalCityItems, optionsAreaItems);
        }
    }

    public void show() {
        // Skips a second show while the picker is open, and hides the soft keyboard of the top
        // activity first so it does not cover the picker.
        if (!mPvOptions.isShowing()) {
            KeyboardUtils.hideSoftInput(ActivityUtils.getTopActivity());
            mPvOptions.show();
        }
    }

    // Flattens the area tree into the three picker levels.
    private void bindForBean(LocalBean localBean) {
        // Each province adds exactly one entry to each of the three lists in the same iteration,
        // which keeps their indices aligned; a province with no cities still gets empty city and
        // area lists.
        for (int i = 0; i < localBean.areas.size(); i++) {

            List<List<String>> areaItems = new ArrayList<>();
            List<String> cityItems = new ArrayList<>();

            for (int j = 0; j < localBean.areas.get(i).subs.size(); j++) {
                String cityName = localBean.areas.get(i).subs.get(j).area_name;
                cityItems.add(cityName);

                List<String> areaNames = new ArrayList<>();
                for (int k = 0; k < localBean.areas.get(i).subs.get(j).subs.size(); k++) {
                    String areaName = localBean.areas.get(i).subs.get(j).subs.get(k).area_name;
                    areaNames.add(areaName);
                }

                areaItems.add(areaNames);
            }

            optionsLocalCityItems.add(cityItems);

            optionsAreaItems.add(areaItems);

            String provinceName = localBean.areas.get(i).area_name;
            optionsLocalProItems.add(provinceName);
        }
    }
}
