/*
 * Integer ids for the binding variables, passed to setVariable and notifyPropertyChanged;
 * ActivityAlarmDetailBindingImpl accepts 1, 7 and 10 for its adapter, dividerItem and viewModel.
 */
package com.selmebex.dingbaoxin;

/**
 * Ids of the data-binding variables, as DataBinderMapperImpl.InnerBrLookup names them.
 */
public class BR {
  public static final int _all = 0;

  public static final int adapter = 1;

  public static final int alarmInfo = 2;

  public static final int alarmListItem = 3;

  public static final int alarmhandler = 4;

  public static final int alarmlistpresenter = 5;

  public static final int data = 6;

  public static final int dividerItem = 7;

  public static final int prepresenter = 8;

  public static final int presenter = 9;

  public static final int viewModel = 10;
}
