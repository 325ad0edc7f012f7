package com.selmebex.dingbaoxin;

/**
 * Holder class to trigger data binding to generate the correct binding classes
 */
public class DataBindingTriggerClass {
}
