/*
 * Geodesic helpers. calculateDistance runs Vincenty's inverse formula on the WGS84 ellipsoid to
 * get metres between two points. getBoundingBox builds a rough latitude and longitude box around a
 * point from a flat metres-per-degree factor. The two methods share no state.
 */
package com.app.common.util;

/**
 * 地理计算工具<br>
 * 提供两经纬度距离换算、获取一个指定范围的经纬度边界
 */
public final class GeoUtil{
	/** 地球半径<km> */
	private static double EARTH_RADIUS_KM = 6378.137; 
	
	/**
	 * 计算两经纬度之间的距离<m><br>
	 * 采用WGS84椭球上的Vincenty公式迭代计算,最多迭代20次
	 * @param lat1 起点纬度
	 * @param lng1 起点经度
	 * @param lat2 终点纬度
	 * @param lng2 终点经度
	 * @return 返回两点之间的距离
	 */
	public static double calculateDistance(double lat1, double lng1, double lat2, double lng2) {
		// 扁率
		double flattening = (6.378137E06 - 6.3567523142E06) / 6.378137E06;
		// 第二偏心率的平方
		double secondEccentricitySq = (6.378137E06 * 6.378137E06 - 6.3567523142E06 * 6.3567523142E06)
				/ (6.3567523142E06 * 6.3567523142E06);
		// 0.017453292519943295 is pi/180, which converts degrees to radians; the constants above
		// are the WGS84 equatorial and polar radii in metres.
		double lngDiff = 0.017453292519943295 * lng2 - 0.017453292519943295 * lng1;
		// 归化纬度
		double reducedLat1 = Math.atan(Math.tan(0.017453292519943295 * lat1) * (1.0 - flattening));
		double reducedLat2 = Math.atan(Math.tan(0.017453292519943295 * lat2) * (1.0 - flattening));
		double cosU1 = Math.cos(reducedLat1);
		double cosU2 = Math.cos(reducedLat2);
		double sinU1 = Math.sin(reducedLat1);
		double sinU2 = Math.sin(reducedLat2);
		double cosU1cosU2 = cosU1 * cosU2;
		double sinU1sinU2 = sinU1 * sinU2;
		int iteration = 0;
		double lambda = lngDiff;
		double deltaSigma = 0.0;
		double sigma = 0.0;
		double coefA = 0.0;
		// lambda starts at the longitude difference and is refined until its relative change drops
		// below 1e-12 or 20 passes have run; sigma, deltaSigma and coefA from the last pass feed
		// the result.
		while (iteration < 20) {
			double cosLambda = Math.cos(lambda);
			double sinLambda = Math.sin(lambda);
			double termX = cosU2 * sinLambda;
			double termY = cosU1 * sinU2 - sinU1 * cosU2 * cosLambda;
			double sinSigma = Math.sqrt(termX * termX + termY * termY);
			double cosSigma = sinU1sinU2 + cosLambda * cosU1cosU2;
			sigma = Math.atan2(sinSigma, cosSigma);
			double sinAlpha;
			// Coincident points give sinSigma 0; forcing sinAlpha to 0 avoids a division by zero,
			// and sigma is then 0, so the distance is 0.
			if (sinSigma == 0.0) {
				sinAlpha = 0.0;
			} else {
				sinAlpha = cosU1cosU2 * sinLambda / sinSigma;
			}
			double cosSqAlpha = 1.0 - sinAlpha * sinAlpha;
			double cos2SigmaM;
			// cosSqAlpha is 0 only for lines along the equator, where cos2SigmaM is set to 0
			// instead of dividing.
			if (cosSqAlpha == 0.0) {
				cos2SigmaM = 0.0;
			} else {
				cos2SigmaM = cosSigma - 2.0 * sinU1sinU2 / cosSqAlpha;
			}
			double uSq = cosSqAlpha * secondEccentricitySq;
			coefA = 1.0 + uSq / 16384.0 * (4096.0 + (-768.0 + (320.0 - 175.0 * uSq) * uSq) * uSq);
			double coefB = (uSq * (-128.0 + (74.0 - 47.0 * uSq) * uSq) + 256.0) * (uSq / 1024.0);
			double coefC = flattening / 16.0 * cosSqAlpha * ((4.0 - cosSqAlpha * 3.0) * flattening + 4.0);
			double cos2SigmaMSq = cos2SigmaM * cos2SigmaM;
			deltaSigma = (((-1.0 + 2.0 * cos2SigmaMSq) * cosSigma - (cos2SigmaMSq * 4.0 + -3.0) * (coefB / 6.0 * cos2SigmaM * (-3.0 + 4.0 * sinSigma * sinSigma)))
					* (coefB / 4.0) + cos2SigmaM) * (coefB * sinSigma);
			double lambdaNext = lngDiff
					+ ((cos2SigmaM + cosSigma * coefC * (-1.0 + 2.0 * cos2SigmaM * cos2SigmaM)) * (sinSigma * coefC) + sigma) * (sinAlpha * ((1.0 - coefC) * flattening));
			// 收敛后结束迭代
			if (Math.abs((lambdaNext - lambda) / lambdaNext) < 1e-12) {
				break;
			}
			iteration++;
			lambda = lambdaNext;
		}
		return (sigma - deltaSigma) * (coefA * 6.3567523142E06);
	}
	
	/**
	 * 获取指定距离的经纬度范围<br>
	 * 按每度约111000m换算;两个坐标都不为0时,第一个坐标的偏移量按第二个坐标的余弦修正
	 * @param lat
	 * @param lng
	 * @param distance 单位:m
	 * @return 返回4个长度的一维数组[0]:lat1 [1]:lng1 [2]:lat2 [3]:lng2
	 */
	public static double[] getBoundingBox(double lat,double lng,long distance) {
		double[] result;
		// With both coordinates non-zero, the latitude offset is divided by the cosine of the
		// longitude: 1110 m at lng 60 gives 1110/(0.5*111000) = 0.02 degrees of latitude and 0.01
		// of longitude.
		if(lat!=0d && lng!=0d){
			result=new double[]{lat - distance / Math.abs(Math.cos(Math.toRadians(lng)) * 111000.0F), 
					  lng - distance / 111000.0F, 
					  distance / Math.abs(Math.cos(Math.toRadians(lng)) * 111000.0F) + lat, 
					  distance / 111000.0F + lng};
		}else{
			// If either coordinate is exactly 0, both offsets use the plain factor, so 1110 m
			// widens each side by 0.01 degrees.
			double minLat = lat - distance / 111000.0F;
			double maxLat = distance / 111000.0F + lat;
			double minLng = lng - distance / 111000.0F;
			double maxLng = distance / 111000.0F + lng;
			result=new double[]{minLat, minLng, maxLat, maxLng};
		}
		return result;
	}
}
