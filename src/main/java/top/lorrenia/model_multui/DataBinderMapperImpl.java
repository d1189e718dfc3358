/*
 * Maps layout resource ids and root-view tags to the binding classes of 25 layouts. A static table
 * turns an R.layout id into a local number from 1 to 25. getDataBinder switches on that number,
 * checks that the root view's tag names the same layout, and then builds the matching binding from
 * the component and view. getLayoutId goes the other way, from a tag string to an R.layout id, and
 * convertBrIdToString turns binding variable ids into names. collectDependencies gives the
 * framework one more mapper to consult.
 */
package top.lorrenia.model_multui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import top.lorrenia.model_multui.databinding.ActivityAddressCreateBindingImpl;
import top.lorrenia.model_multui.databinding.ActivityCreateGoodsOrderBindingImpl;
import top.lorrenia.model_multui.databinding.ActivityGoodsInfoBindingImpl;
import top.lorrenia.model_multui.databinding.ActivityGoodsOrderInfoBindingImpl;
import top.lorrenia.model_multui.databinding.ActivityJikuaidiBindingImpl;
import top.lorrenia.model_multui.databinding.ActivityLoginByCodeBindingImpl;
import top.lorrenia.model_multui.databinding.ActivityOrderKuaidiBindingImpl;
import top.lorrenia.model_multui.databinding.ActivityOrderListBindingImpl;
import top.lorrenia.model_multui.databinding.ActivityOrderServerListBindingImpl;
import top.lorrenia.model_multui.databinding.ActivityOrderUserFetchKdBindingImpl;
import top.lorrenia.model_multui.databinding.ActivityOrderUserFetchWmBindingImpl;
import top.lorrenia.model_multui.databinding.ActivityRunMoneyBindingImpl;
import top.lorrenia.model_multui.databinding.ActivitySettingBindingImpl;
import top.lorrenia.model_multui.databinding.ActivityUserAreaBindingImpl;
import top.lorrenia.model_multui.databinding.ActivityUserAreaTpBindingImpl;
import top.lorrenia.model_multui.databinding.ActivityUserFetchKdBindingImpl;
import top.lorrenia.model_multui.databinding.ActivityUserFetchWmBindingImpl;
import top.lorrenia.model_multui.databinding.FragmentGoodsBindingImpl;
import top.lorrenia.model_multui.databinding.FragmentHelpAllBindingImpl;
import top.lorrenia.model_multui.databinding.FragmentKuaidiBindingImpl;
import top.lorrenia.model_multui.databinding.FragmentMainBindingImpl;
import top.lorrenia.model_multui.databinding.FragmentMeBindingImpl;
import top.lorrenia.model_multui.databinding.FragmentMev2BindingImpl;
import top.lorrenia.model_multui.databinding.FragmentMev3BindingImpl;
import top.lorrenia.model_multui.databinding.FragmentRankBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can mean
   * an unmapped layout; each number must stay unique and match exactly one case in the switch
   * below.
   */
  private static final int LAYOUT_ACTIVITYADDRESSCREATE = 1;

  private static final int LAYOUT_ACTIVITYCREATEGOODSORDER = 2;

  private static final int LAYOUT_ACTIVITYGOODSINFO = 3;

  private static final int LAYOUT_ACTIVITYGOODSORDERINFO = 4;

  private static final int LAYOUT_ACTIVITYJIKUAIDI = 5;

  private static final int LAYOUT_ACTIVITYLOGINBYCODE = 6;

  private static final int LAYOUT_ACTIVITYORDERKUAIDI = 7;

  private static final int LAYOUT_ACTIVITYORDERLIST = 8;

  private static final int LAYOUT_ACTIVITYORDERSERVERLIST = 9;

  private static final int LAYOUT_ACTIVITYORDERUSERFETCHKD = 10;

  private static final int LAYOUT_ACTIVITYORDERUSERFETCHWM = 11;

  private static final int LAYOUT_ACTIVITYRUNMONEY = 12;

  private static final int LAYOUT_ACTIVITYSETTING = 13;

  private static final int LAYOUT_ACTIVITYUSERAREA = 14;

  private static final int LAYOUT_ACTIVITYUSERAREATP = 15;

  private static final int LAYOUT_ACTIVITYUSERFETCHKD = 16;

  private static final int LAYOUT_ACTIVITYUSERFETCHWM = 17;

  private static final int LAYOUT_FRAGMENTGOODS = 18;

  private static final int LAYOUT_FRAGMENTHELPALL = 19;

  private static final int LAYOUT_FRAGMENTKUAIDI = 20;

  private static final int LAYOUT_FRAGMENTMAIN = 21;

  private static final int LAYOUT_FRAGMENTME = 22;

  private static final int LAYOUT_FRAGMENTMEV2 = 23;

  private static final int LAYOUT_FRAGMENTMEV3 = 24;

  private static final int LAYOUT_FRAGMENTRANK = 25;

  /**
   * Keyed by R.layout id and valued by the local numbers above; the capacity of 25 matches the
   * entries put in the static block, which is the only code that fills it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(25);

  static {
    // Runs once at class load, so the table is full before any getDataBinder call; a new layout
    // needs an entry here, a constant, a switch case and a tag entry in InnerLayoutIdLookup, all
    // kept in step.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_address_create, LAYOUT_ACTIVITYADDRESSCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_goods_order, LAYOUT_ACTIVITYCREATEGOODSORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_goods_info, LAYOUT_ACTIVITYGOODSINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_goods_order_info, LAYOUT_ACTIVITYGOODSORDERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_jikuaidi, LAYOUT_ACTIVITYJIKUAIDI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_by_code, LAYOUT_ACTIVITYLOGINBYCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_kuaidi, LAYOUT_ACTIVITYORDERKUAIDI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_list, LAYOUT_ACTIVITYORDERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_server_list, LAYOUT_ACTIVITYORDERSERVERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_user_fetch_kd, LAYOUT_ACTIVITYORDERUSERFETCHKD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_user_fetch_wm, LAYOUT_ACTIVITYORDERUSERFETCHWM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_run_money, LAYOUT_ACTIVITYRUNMONEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_area, LAYOUT_ACTIVITYUSERAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_area_tp, LAYOUT_ACTIVITYUSERAREATP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_fetch_kd, LAYOUT_ACTIVITYUSERFETCHKD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_fetch_wm, LAYOUT_ACTIVITYUSERFETCHWM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_goods, LAYOUT_FRAGMENTGOODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_help_all, LAYOUT_FRAGMENTHELPALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kuaidi, LAYOUT_FRAGMENTKUAIDI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_me, LAYOUT_FRAGMENTME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mev2, LAYOUT_FRAGMENTMEV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mev3, LAYOUT_FRAGMENTMEV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rank, LAYOUT_FRAGMENTRANK);
  }

  /**
   * Picks the binding for one root view. An unknown layout id gives null. A known id with a null
   * tag throws RuntimeException. A known id whose tag names another layout or variant throws
   * IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.fragment_rank yields 25, while an id never put in the table yields 0
    // and falls through to the final return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is the only check that the view matches the requested layout; a null tag cannot be
      // compared, so the call ends with an exception instead of null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with one exact string ending in _0; equals is called on the
      // literal, so a tag that is not a String simply fails the match.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADDRESSCREATE: {
          if ("layout/activity_address_create_0".equals(tag)) {
            return new ActivityAddressCreateBindingImpl(component, view);
          }
          // Reached only when the tag is non-null but different, e.g. tag "layout/fragment_me_0"
          // given with R.layout.fragment_rank; the message carries the received tag for diagnosis.
          throw new IllegalArgumentException("The tag for activity_address_create is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREATEGOODSORDER: {
          if ("layout/activity_create_goods_order_0".equals(tag)) {
            return new ActivityCreateGoodsOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_goods_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGOODSINFO: {
          if ("layout/activity_goods_info_0".equals(tag)) {
            return new ActivityGoodsInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_goods_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGOODSORDERINFO: {
          if ("layout/activity_goods_order_info_0".equals(tag)) {
            return new ActivityGoodsOrderInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_goods_order_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYJIKUAIDI: {
          if ("layout/activity_jikuaidi_0".equals(tag)) {
            return new ActivityJikuaidiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_jikuaidi is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINBYCODE: {
          if ("layout/activity_login_by_code_0".equals(tag)) {
            return new ActivityLoginByCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_by_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERKUAIDI: {
          if ("layout/activity_order_kuaidi_0".equals(tag)) {
            return new ActivityOrderKuaidiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_kuaidi is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERLIST: {
          if ("layout/activity_order_list_0".equals(tag)) {
            return new ActivityOrderListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERSERVERLIST: {
          if ("layout/activity_order_server_list_0".equals(tag)) {
            return new ActivityOrderServerListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_server_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERUSERFETCHKD: {
          if ("layout/activity_order_user_fetch_kd_0".equals(tag)) {
            return new ActivityOrderUserFetchKdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_user_fetch_kd is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERUSERFETCHWM: {
          if ("layout/activity_order_user_fetch_wm_0".equals(tag)) {
            return new ActivityOrderUserFetchWmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_user_fetch_wm is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRUNMONEY: {
          if ("layout/activity_run_money_0".equals(tag)) {
            return new ActivityRunMoneyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_run_money is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERAREA: {
          if ("layout/activity_user_area_0".equals(tag)) {
            return new ActivityUserAreaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_area is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERAREATP: {
          if ("layout/activity_user_area_tp_0".equals(tag)) {
            return new ActivityUserAreaTpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_area_tp is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERFETCHKD: {
          if ("layout/activity_user_fetch_kd_0".equals(tag)) {
            return new ActivityUserFetchKdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_fetch_kd is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERFETCHWM: {
          if ("layout/activity_user_fetch_wm_0".equals(tag)) {
            return new ActivityUserFetchWmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_fetch_wm is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGOODS: {
          if ("layout/fragment_goods_0".equals(tag)) {
            return new FragmentGoodsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_goods is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHELPALL: {
          if ("layout/fragment_help_all_0".equals(tag)) {
            return new FragmentHelpAllBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_help_all is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKUAIDI: {
          if ("layout/fragment_kuaidi_0".equals(tag)) {
            return new FragmentKuaidiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_kuaidi is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAIN: {
          if ("layout/fragment_main_0".equals(tag)) {
            return new FragmentMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTME: {
          if ("layout/fragment_me_0".equals(tag)) {
            return new FragmentMeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_me is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEV2: {
          if ("layout/fragment_mev2_0".equals(tag)) {
            return new FragmentMev2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mev2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEV3: {
          if ("layout/fragment_mev3_0".equals(tag)) {
            return new FragmentMev3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mev3 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRANK: {
          if ("layout/fragment_rank_0".equals(tag)) {
            return new FragmentRankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rank is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids missing from the table, since every one of the 25 cases either returns
    // or throws.
    return null;
  }

  /**
   * Variant for a layout with several root views; it looks only at the first view's tag and, as
   * shown, returns null for every input, including every layout in the table.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before the lookup, so views[0] below is never read out of
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A null tag on the first view throws here even though the method would otherwise return
      // null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from tag to layout: "layout/fragment_main_0" maps to R.layout.fragment_main,
   * while a null or unknown tag gives 0, the same not-found value the table above uses.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup runs its static initializer, so the map is built
    // only when a tag is first resolved.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check guards unboxing, since HashMap.get returns null for a missing key and
    // unboxing that would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name: 0 gives "_all", and any other id gives null because
   * SparseArray.get returns null for absent keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new one-element list on each call, with a freshly created mapper in it each time.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The name is fully qualified because that class has the same simple name,
    // DataBinderMapperImpl, as this one.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class whose table is built on the first access to sKeys, not when the outer class
   * loads; its single entry mirrors BR._all.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder for the tag-to-layout map. Its 25 keys are the same strings that getDataBinder
   * compares, and its values are the R.layout ids that INTERNAL_LAYOUT_ID_LOOKUP accepts, so the
   * two tables must list the same layouts.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(25);

    static {
      // Each key ends in _0, like the tags checked above; a layout whose tag is missing here makes
      // getLayoutId return 0.
      sKeys.put("layout/activity_address_create_0", R.layout.activity_address_create);
      sKeys.put("layout/activity_create_goods_order_0", R.layout.activity_create_goods_order);
      sKeys.put("layout/activity_goods_info_0", R.layout.activity_goods_info);
      sKeys.put("layout/activity_goods_order_info_0", R.layout.activity_goods_order_info);
      sKeys.put("layout/activity_jikuaidi_0", R.layout.activity_jikuaidi);
      sKeys.put("layout/activity_login_by_code_0", R.layout.activity_login_by_code);
      sKeys.put("layout/activity_order_kuaidi_0", R.layout.activity_order_kuaidi);
      sKeys.put("layout/activity_order_list_0", R.layout.activity_order_list);
      sKeys.put("layout/activity_order_server_list_0", R.layout.activity_order_server_list);
      sKeys.put("layout/activity_order_user_fetch_kd_0", R.layout.activity_order_user_fetch_kd);
      sKeys.put("layout/activity_order_user_fetch_wm_0", R.layout.activity_order_user_fetch_wm);
      sKeys.put("layout/activity_run_money_0", R.layout.activity_run_money);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_user_area_0", R.layout.activity_user_area);
      sKeys.put("layout/activity_user_area_tp_0", R.layout.activity_user_area_tp);
      sKeys.put("layout/activity_user_fetch_kd_0", R.layout.activity_user_fetch_kd);
      sKeys.put("layout/activity_user_fetch_wm_0", R.layout.activity_user_fetch_wm);
      sKeys.put("layout/fragment_goods_0", R.layout.fragment_goods);
      sKeys.put("layout/fragment_help_all_0", R.layout.fragment_help_all);
      sKeys.put("layout/fragment_kuaidi_0", R.layout.fragment_kuaidi);
      sKeys.put("layout/fragment_main_0", R.layout.fragment_main);
      sKeys.put("layout/fragment_me_0", R.layout.fragment_me);
      sKeys.put("layout/fragment_mev2_0", R.layout.fragment_mev2);
      sKeys.put("layout/fragment_mev3_0", R.layout.fragment_mev3);
      sKeys.put("layout/fragment_rank_0", R.layout.fragment_rank);
    }
  }
}
