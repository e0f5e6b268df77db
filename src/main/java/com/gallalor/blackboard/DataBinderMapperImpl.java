package com.gallalor.blackboard;

import android.util.SparseIntArray;

import b.l.a_2;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends a_2 {
    static {
        new SparseIntArray(0);
    }

    @Override
    public List<a_2> a() {
        // Returns exactly one mapper, the base adapters library's, so binding lookups are passed
        // on to it.
        ArrayList<a_2> result = new ArrayList<a_2>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
