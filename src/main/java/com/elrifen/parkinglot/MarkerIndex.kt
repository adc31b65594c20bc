/*
 * Float constants rising tenfold from 1 to 100000. ParkingRender reads LEVEL_2 and LEVEL_3 as
 * cluster-size thresholds.
 */
package com.elrifen.parkinglot

object MarkerIndex {

  const val LEVEL_1 = 1.0f
  const val LEVEL_2 = 10.0f
  const val LEVEL_3 = 100.0f
  const val LEVEL_4 = 1000.0f
  const val LEVEL_5 = 10000.0f
  const val LEVEL_TOP = 100000.0f

}
