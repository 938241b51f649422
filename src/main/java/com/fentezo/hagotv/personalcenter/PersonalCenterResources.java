/*
 * Groups nine empty static nested classes, ResourceGroupA through ResourceGroupI, under one final
 * class; none of them declares any fields or methods.
 */
package com.fentezo.hagotv.personalcenter;

public final class PersonalCenterResources {

  public static final class ResourceGroupI {
  }

  public static final class ResourceGroupH {
  }

  public static final class ResourceGroupG {
  }

  public static final class ResourceGroupF {
  }

  public static final class ResourceGroupE {
  }

  public static final class ResourceGroupD {
  }

  public static final class ResourceGroupC {
  }

  public static final class ResourceGroupB {
  }

  public static final class ResourceGroupA {
  }
}
