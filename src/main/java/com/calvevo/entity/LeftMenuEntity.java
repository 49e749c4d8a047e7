/*
 * Node of a category tree: each instance stores one category's id, name, level, path and parent
 * data, and its children as a list of the same type, so a whole menu hierarchy is one root list
 * walked recursively.
 */
package com.calvevo.entity;

import java.io.Serializable;
import java.util.List;

public class LeftMenuEntity implements Serializable {
	private String cateLevel;
	private String categoryId;
	private String categoryName;
	private String categoryPath;
	/**
	 * groupColor is an int, so an instance never given a value reports 0 rather than null.
	 */
	private int groupColor;
	/**
	 * Children list; stays null until setListchild is called, so code walking the tree must check
	 * for null as well as empty before recursing.
	 */
	private List<LeftMenuEntity> listchild;
	private String parentId;
	private String parentPath;
	private String patrtId;
	public String getCateLevel() {
		return cateLevel;
	}
	public String getCategoryId() {
		return categoryId;
	}
	public String getCategoryName() {
		return categoryName;
	}
	public String getCategoryPath() {
		return categoryPath;
	}
	public int getGroupColor() {
		return groupColor;
	}
	public List<LeftMenuEntity> getListchild() {
		return listchild;
	}
	public String getParentId() {
		return parentId;
	}
	public String getParentPath() {
		return parentPath;
	}
	public String getPatrtId() {
		return patrtId;
	}
	public void setCateLevel(String cateLevel) {
		this.cateLevel = cateLevel;
	}
	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}
	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}
	public void setCategoryPath(String categoryPath) {
		this.categoryPath = categoryPath;
	}
	public void setGroupColor(int groupColor) {
		this.groupColor = groupColor;
	}
	public void setListchild(List<LeftMenuEntity> listchild) {
		this.listchild = listchild;
	}
	public void setParentId(String parentId) {
		this.parentId = parentId;
	}
	public void setParentPath(String parentPath) {
		this.parentPath = parentPath;
	}
	public void setPatrtId(String patrtId) {
		this.patrtId = patrtId;
	}

	
}
