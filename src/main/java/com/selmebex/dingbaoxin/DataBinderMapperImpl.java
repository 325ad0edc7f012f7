/*
 * Maps Android layout resource ids and layout root tags to concrete data binding classes for this
 * module's 23 layouts, and hands the data binding library three further mappers to consult. A
 * layout resource id is first turned into a small local number from 1 to 23 through
 * INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder switches on that number, checks the root view's tag
 * string, and builds the matching binding around the view. getLayoutId runs the reverse path, from
 * a tag string to a resource id, and convertBrIdToString turns a binding variable number into its
 * name. All tables are static, filled once in static initializers, and afterwards only read.
 */
package com.selmebex.dingbaoxin;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selmebex.dingbaoxin.databinding.ActivityAlarmDetailBindingImpl;
import com.selmebex.dingbaoxin.databinding.ActivityContactsBindingImpl;
import com.selmebex.dingbaoxin.databinding.ActivityCreateWorkOrderBindingImpl;
import com.selmebex.dingbaoxin.databinding.ActivityLoginBindingImpl;
import com.selmebex.dingbaoxin.databinding.ActivityLoginFindPasswordBindingImpl;
import com.selmebex.dingbaoxin.databinding.FragmentAlarmBindingImpl;
import com.selmebex.dingbaoxin.databinding.FragmentAlarmDetailTabBindingImpl;
import com.selmebex.dingbaoxin.databinding.FragmentAlarmListTabBindingImpl;
import com.selmebex.dingbaoxin.databinding.FragmentContactsDepartmentListBindingImpl;
import com.selmebex.dingbaoxin.databinding.FragmentContactsLatelyListBindingImpl;
import com.selmebex.dingbaoxin.databinding.FragmentLoginBindingPhoneBindingImpl;
import com.selmebex.dingbaoxin.databinding.FragmentLoginFindPassword1BindingImpl;
import com.selmebex.dingbaoxin.databinding.FragmentLoginFindPassword2BindingImpl;
import com.selmebex.dingbaoxin.databinding.FragmentWorkOrderListTabBindingImpl;
import com.selmebex.dingbaoxin.databinding.HeaderAlarmDetailBindingImpl;
import com.selmebex.dingbaoxin.databinding.HeaderAlarmDetailConductedBindingImpl;
import com.selmebex.dingbaoxin.databinding.HeaderAlarmDetailConductingBindingImpl;
import com.selmebex.dingbaoxin.databinding.IncludeLayoutControlBarBindingImpl;
import com.selmebex.dingbaoxin.databinding.ItemControlBindingImpl;
import com.selmebex.dingbaoxin.databinding.ItemDeviceAlarmHistoryBindingImpl;
import com.selmebex.dingbaoxin.databinding.ItemHistoryBindingImpl;
import com.selmebex.dingbaoxin.databinding.ItemListAlarmBindingImpl;
import com.selmebex.dingbaoxin.databinding.ItemListWorkOrderBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 23 with no gaps or repeats. They must stay above zero
   * because a miss in INTERNAL_LAYOUT_ID_LOOKUP yields 0, and each one needs its own case in the
   * switch of getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYALARMDETAIL = 1;

  private static final int LAYOUT_ACTIVITYCONTACTS = 2;

  private static final int LAYOUT_ACTIVITYCREATEWORKORDER = 3;

  private static final int LAYOUT_ACTIVITYLOGIN = 4;

  private static final int LAYOUT_ACTIVITYLOGINFINDPASSWORD = 5;

  private static final int LAYOUT_FRAGMENTALARM = 6;

  private static final int LAYOUT_FRAGMENTALARMDETAILTAB = 7;

  private static final int LAYOUT_FRAGMENTALARMLISTTAB = 8;

  private static final int LAYOUT_FRAGMENTCONTACTSDEPARTMENTLIST = 9;

  private static final int LAYOUT_FRAGMENTCONTACTSLATELYLIST = 10;

  private static final int LAYOUT_FRAGMENTLOGINBINDINGPHONE = 11;

  private static final int LAYOUT_FRAGMENTLOGINFINDPASSWORD1 = 12;

  private static final int LAYOUT_FRAGMENTLOGINFINDPASSWORD2 = 13;

  private static final int LAYOUT_FRAGMENTWORKORDERLISTTAB = 14;

  private static final int LAYOUT_HEADERALARMDETAIL = 15;

  private static final int LAYOUT_HEADERALARMDETAILCONDUCTED = 16;

  private static final int LAYOUT_HEADERALARMDETAILCONDUCTING = 17;

  private static final int LAYOUT_INCLUDELAYOUTCONTROLBAR = 18;

  private static final int LAYOUT_ITEMCONTROL = 19;

  private static final int LAYOUT_ITEMDEVICEALARMHISTORY = 20;

  private static final int LAYOUT_ITEMHISTORY = 21;

  private static final int LAYOUT_ITEMLISTALARM = 22;

  /**
   * This is the highest local number, equal to the count of layouts and to the starting capacity
   * of both 23-sized tables. Adding a layout means a new number here, a put in each table and a
   * new switch case.
   */
  private static final int LAYOUT_ITEMLISTWORKORDER = 23;

  /**
   * Keyed by R.layout resource id and valued by the local number above. The capacity 23 is only a
   * starting size, since SparseIntArray grows if more entries are put.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(23);

  static {
    // Each put pairs a resource id with its local number. If a layout is left out here,
    // getDataBinder returns null for it even when its switch case exists, because the lookup then
    // gives 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_alarm_detail, LAYOUT_ACTIVITYALARMDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contacts, LAYOUT_ACTIVITYCONTACTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_work_order, LAYOUT_ACTIVITYCREATEWORKORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_find_password, LAYOUT_ACTIVITYLOGINFINDPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_alarm, LAYOUT_FRAGMENTALARM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_alarm_detail_tab, LAYOUT_FRAGMENTALARMDETAILTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_alarm_list_tab, LAYOUT_FRAGMENTALARMLISTTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contacts_department_list, LAYOUT_FRAGMENTCONTACTSDEPARTMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contacts_lately_list, LAYOUT_FRAGMENTCONTACTSLATELYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_binding_phone, LAYOUT_FRAGMENTLOGINBINDINGPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_find_password_1, LAYOUT_FRAGMENTLOGINFINDPASSWORD1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_find_password_2, LAYOUT_FRAGMENTLOGINFINDPASSWORD2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_work_order_list_tab, LAYOUT_FRAGMENTWORKORDERLISTTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_alarm_detail, LAYOUT_HEADERALARMDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_alarm_detail_conducted, LAYOUT_HEADERALARMDETAILCONDUCTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_alarm_detail_conducting, LAYOUT_HEADERALARMDETAILCONDUCTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_layout_control_bar, LAYOUT_INCLUDELAYOUTCONTROLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_control, LAYOUT_ITEMCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_alarm_history, LAYOUT_ITEMDEVICEALARMHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_history, LAYOUT_ITEMHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_alarm, LAYOUT_ITEMLISTALARM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_work_order, LAYOUT_ITEMLISTWORKORDER);
  }

  /**
   * Builds the binding for a single root view. The resource id selects the case, and the view's
   * tag must name the same layout, so a view inflated from one layout cannot be bound with another
   * layout's class.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key that was never put, so any id outside this module's
    // 23 layouts lands on 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Unknown ids skip straight to the final return null without touching the view, so a view from
    // any other layout never triggers the tag exceptions below.
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known to belong to this module, and it is read
      // once for the whole switch.
      final Object tag = view.getTag();
      // A known layout whose root has no tag fails here with a RuntimeException, before any case
      // is tried.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows one pattern: compare the tag to the exact string "layout/<layout
      // name>_0", build the binding on a match, and otherwise throw. No case falls through to the
      // next.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYALARMDETAIL: {
          // equals is called on the literal, so a tag of any type can be compared without a cast;
          // a tag that is not a String simply fails to match.
          if ("layout/activity_alarm_detail_0".equals(tag)) {
            return new ActivityAlarmDetailBindingImpl(component, view);
          }
          // The message includes the received tag, so a mismatched tag can be read straight from
          // the exception.
          throw new IllegalArgumentException("The tag for activity_alarm_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTACTS: {
          if ("layout/activity_contacts_0".equals(tag)) {
            return new ActivityContactsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_contacts is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREATEWORKORDER: {
          if ("layout/activity_create_work_order_0".equals(tag)) {
            return new ActivityCreateWorkOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_work_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINFINDPASSWORD: {
          if ("layout/activity_login_find_password_0".equals(tag)) {
            return new ActivityLoginFindPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_find_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALARM: {
          if ("layout/fragment_alarm_0".equals(tag)) {
            return new FragmentAlarmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_alarm is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALARMDETAILTAB: {
          if ("layout/fragment_alarm_detail_tab_0".equals(tag)) {
            return new FragmentAlarmDetailTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_alarm_detail_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALARMLISTTAB: {
          if ("layout/fragment_alarm_list_tab_0".equals(tag)) {
            return new FragmentAlarmListTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_alarm_list_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTACTSDEPARTMENTLIST: {
          if ("layout/fragment_contacts_department_list_0".equals(tag)) {
            return new FragmentContactsDepartmentListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contacts_department_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTACTSLATELYLIST: {
          if ("layout/fragment_contacts_lately_list_0".equals(tag)) {
            return new FragmentContactsLatelyListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contacts_lately_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINBINDINGPHONE: {
          if ("layout/fragment_login_binding_phone_0".equals(tag)) {
            return new FragmentLoginBindingPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_binding_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINFINDPASSWORD1: {
          // The layout name itself ends in _1, so the expected tag carries two numeric suffixes;
          // only the trailing _0 is the suffix shared by every tag here.
          if ("layout/fragment_login_find_password_1_0".equals(tag)) {
            return new FragmentLoginFindPassword1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_find_password_1 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINFINDPASSWORD2: {
          if ("layout/fragment_login_find_password_2_0".equals(tag)) {
            return new FragmentLoginFindPassword2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_find_password_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWORKORDERLISTTAB: {
          if ("layout/fragment_work_order_list_tab_0".equals(tag)) {
            return new FragmentWorkOrderListTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_work_order_list_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERALARMDETAIL: {
          if ("layout/header_alarm_detail_0".equals(tag)) {
            return new HeaderAlarmDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header_alarm_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERALARMDETAILCONDUCTED: {
          if ("layout/header_alarm_detail_conducted_0".equals(tag)) {
            return new HeaderAlarmDetailConductedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header_alarm_detail_conducted is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERALARMDETAILCONDUCTING: {
          if ("layout/header_alarm_detail_conducting_0".equals(tag)) {
            return new HeaderAlarmDetailConductingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header_alarm_detail_conducting is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDELAYOUTCONTROLBAR: {
          if ("layout/include_layout_control_bar_0".equals(tag)) {
            return new IncludeLayoutControlBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_layout_control_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONTROL: {
          if ("layout/item_control_0".equals(tag)) {
            return new ItemControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_control is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEVICEALARMHISTORY: {
          if ("layout/item_device_alarm_history_0".equals(tag)) {
            return new ItemDeviceAlarmHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_device_alarm_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHISTORY: {
          // Example: for R.layout.item_history the lookup gives 21, so this case runs. A root
          // tagged "layout/item_history_0" yields a new ItemHistoryBindingImpl, while a root
          // tagged "layout/item_control_0" reaches the throw below.
          if ("layout/item_history_0".equals(tag)) {
            return new ItemHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLISTALARM: {
          if ("layout/item_list_alarm_0".equals(tag)) {
            return new ItemListAlarmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_list_alarm is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLISTWORKORDER: {
          if ("layout/item_list_work_order_0".equals(tag)) {
            return new ItemListWorkOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_list_work_order is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id is not one of this module's 23 layouts; null signals that
    // this mapper has no binding for that id.
    return null;
  }

  /**
   * Variant for a layout whose inflated result is several root views instead of one.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null at once, before any lookup, so views[0] below is always
    // present.
    if(views == null || views.length == 0) {
      return null;
    }
    // This is the same local-number lookup as in the single-view variant; a miss gives 0 and skips
    // the tag check entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is examined, and a missing tag on a known layout throws
      // just as it does in the single-view variant.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No local layout number has a multi-view case here, so every call ends with null once the tag
    // check passes, whether the layout is known or not.
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: turns a root tag string back into its R.layout id
   * by reading the InnerLayoutIdLookup table.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map. 0 is also the answer for any unknown string,
    // so a caller cannot tell the two cases apart.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Example: "layout/item_history_0" gives R.layout.item_history, while "layout/item_history_1"
    // is not a key and gives 0. Unboxing happens only after the null check, which avoids a
    // NullPointerException on a miss.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Gives the name of a binding variable from its number using InnerBrLookup. Numbers 0 to 10 are
   * known, and SparseArray.get returns null for any other number, so convertBrIdToString(9) is
   * "presenter" while convertBrIdToString(11) is null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers this module relies on. A fresh list holding new mapper instances is
   * built on every call, so callers share no state through it.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three adds below, and the order of the adds is the order of the
    // returned list.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.selmebex.core.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Table from variable number to name. Keys 0 to 10 are consecutive, so a SparseArray with
     * capacity 11 holds all of them without growing.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(11);

    static {
      // Numbers follow the alphabetical order of the names, from "_all" at 0 to "viewModel" at 10;
      // "prepresenter" at 8 and "presenter" at 9 are two distinct entries.
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      sKeys.put(2, "alarmInfo");
      sKeys.put(3, "alarmListItem");
      sKeys.put(4, "alarmhandler");
      sKeys.put(5, "alarmlistpresenter");
      sKeys.put(6, "data");
      sKeys.put(7, "dividerItem");
      sKeys.put(8, "prepresenter");
      sKeys.put(9, "presenter");
      sKeys.put(10, "viewModel");
    }
  }

  /**
   * Table from tag string to resource id, read only by getLayoutId. It is the inverse of the tag
   * checks in getDataBinder, so each key must equal the literal tested in the matching switch
   * case.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Because this map sits in a nested class, Java fills it on the first call to getLayoutId
     * rather than when DataBinderMapperImpl itself loads; InnerBrLookup is likewise filled on its
     * first use.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(23);

    static {
      // Values use the fully qualified R class of this package, which is the same R the outer
      // class refers to unqualified. Each value therefore equals the key put for the same layout
      // in INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/activity_alarm_detail_0", com.selmebex.dingbaoxin.R.layout.activity_alarm_detail);
      sKeys.put("layout/activity_contacts_0", com.selmebex.dingbaoxin.R.layout.activity_contacts);
      sKeys.put("layout/activity_create_work_order_0", com.selmebex.dingbaoxin.R.layout.activity_create_work_order);
      sKeys.put("layout/activity_login_0", com.selmebex.dingbaoxin.R.layout.activity_login);
      sKeys.put("layout/activity_login_find_password_0", com.selmebex.dingbaoxin.R.layout.activity_login_find_password);
      sKeys.put("layout/fragment_alarm_0", com.selmebex.dingbaoxin.R.layout.fragment_alarm);
      sKeys.put("layout/fragment_alarm_detail_tab_0", com.selmebex.dingbaoxin.R.layout.fragment_alarm_detail_tab);
      sKeys.put("layout/fragment_alarm_list_tab_0", com.selmebex.dingbaoxin.R.layout.fragment_alarm_list_tab);
      sKeys.put("layout/fragment_contacts_department_list_0", com.selmebex.dingbaoxin.R.layout.fragment_contacts_department_list);
      sKeys.put("layout/fragment_contacts_lately_list_0", com.selmebex.dingbaoxin.R.layout.fragment_contacts_lately_list);
      sKeys.put("layout/fragment_login_binding_phone_0", com.selmebex.dingbaoxin.R.layout.fragment_login_binding_phone);
      sKeys.put("layout/fragment_login_find_password_1_0", com.selmebex.dingbaoxin.R.layout.fragment_login_find_password_1);
      sKeys.put("layout/fragment_login_find_password_2_0", com.selmebex.dingbaoxin.R.layout.fragment_login_find_password_2);
      sKeys.put("layout/fragment_work_order_list_tab_0", com.selmebex.dingbaoxin.R.layout.fragment_work_order_list_tab);
      sKeys.put("layout/header_alarm_detail_0", com.selmebex.dingbaoxin.R.layout.header_alarm_detail);
      sKeys.put("layout/header_alarm_detail_conducted_0", com.selmebex.dingbaoxin.R.layout.header_alarm_detail_conducted);
      sKeys.put("layout/header_alarm_detail_conducting_0", com.selmebex.dingbaoxin.R.layout.header_alarm_detail_conducting);
      sKeys.put("layout/include_layout_control_bar_0", com.selmebex.dingbaoxin.R.layout.include_layout_control_bar);
      sKeys.put("layout/item_control_0", com.selmebex.dingbaoxin.R.layout.item_control);
      sKeys.put("layout/item_device_alarm_history_0", com.selmebex.dingbaoxin.R.layout.item_device_alarm_history);
      sKeys.put("layout/item_history_0", com.selmebex.dingbaoxin.R.layout.item_history);
      sKeys.put("layout/item_list_alarm_0", com.selmebex.dingbaoxin.R.layout.item_list_alarm);
      sKeys.put("layout/item_list_work_order_0", com.selmebex.dingbaoxin.R.layout.item_list_work_order);
    }
  }
}
