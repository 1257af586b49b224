/*
 * Supplies the fixed list of ten company ownership types, built fresh on each call, with ids 1 to
 * 10 matching their list positions. Each call returns a new mutable list of new objects, so
 * callers may change them without affecting later calls.
 */
package com.al.common.plug_in.picker;

import com.al.common.entity.ComType;

import java.util.ArrayList;
import java.util.List;

public class CompanyTypes {
	public static List getCompanyTypes() {
		List companyTypes = new ArrayList();
		// Ids must equal position plus one: the picker derives ids from row positions and
		// preselects by id minus one, so reordering or removing entries changes what a given id
		// means.
		ComType comType1 = new ComType();
		comType1.setId(1);
		comType1.setName("国有企业");
		ComType comType2 = new ComType();
		comType2.setId(2);
		comType2.setName("集体企业");
		ComType comType3 = new ComType();
		comType3.setId(3);
		comType3.setName("私营企业");
		ComType comType4 = new ComType();
		comType4.setId(4);
		comType4.setName("联营企业");
		ComType comType5 = new ComType();
		comType5.setId(5);
		comType5.setName("个体经营 ");
		ComType comType6 = new ComType();
		comType6.setId(6);
		comType6.setName("有限责任公司");
		ComType comType7 = new ComType();
		comType7.setId(7);
		comType7.setName("股份有限公司");
		ComType comType8 = new ComType();
		comType8.setId(8);
		comType8.setName("股份合作企业");
		ComType comType9 = new ComType();
		comType9.setId(9);
		comType9.setName("港、澳、台商投资企业");
		ComType comType10 = new ComType();
		comType10.setId(10);
		comType10.setName("外商投资企业");
		// List position comes from this add order, not from the setId values, so the two must stay
		// in step.
		companyTypes.add(comType1);
		companyTypes.add(comType2);
		companyTypes.add(comType3);
		companyTypes.add(comType4);
		companyTypes.add(comType5);
		companyTypes.add(comType6);
		companyTypes.add(comType7);
		companyTypes.add(comType8);
		companyTypes.add(comType9);
		companyTypes.add(comType10);
		return companyTypes;
	}
}
