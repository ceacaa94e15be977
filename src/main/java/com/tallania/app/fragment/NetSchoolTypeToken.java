package com.tallania.app.fragment;

import com.google.gson.reflect.TypeToken;
import com.tallania.app.bean.NetSchool;

import java.util.List;

/*
 * 网上学校列表 - type<list<NetSchool>>
 */
class NetSchoolTypeToken extends TypeToken<List<NetSchool>> {
}
