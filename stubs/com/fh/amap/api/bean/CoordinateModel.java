// Stand-in for the location wrapper's plain coordinate answer (never given: fixes come as AMapLocation).
package com.fh.amap.api.bean;

public class CoordinateModel {
}
