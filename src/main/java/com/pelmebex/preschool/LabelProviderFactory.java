/*
 * Returns a new LearningContent as the StringProvider on every call.
 */
package com.pelmebex.preschool;

public class LabelProviderFactory {
  
  public static StringProvider create(){
    return new LearningContent();
  }
}
