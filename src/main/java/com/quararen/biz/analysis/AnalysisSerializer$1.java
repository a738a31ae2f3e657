/*
 * Gson TypeToken subclass that captures HashMap<String, String> for Gson and keeps a reference to
 * its enclosing AnalysisSerializer.
 */
package com.quararen.biz.analysis;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class AnalysisSerializer$1 extends TypeToken<HashMap<String, String>> {
    final /* synthetic */ AnalysisSerializer this$0;

    AnalysisSerializer$1(AnalysisSerializer this$0) {
        this.this$0 = this$0;
    }
}
