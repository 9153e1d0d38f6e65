package com.codbking.widget.bean;

/** Stand-in for PickTime's DateType (com.codbking.widget.bean): which fields the picker shows. */
public enum DateType {
    TYPE_YMD
}
