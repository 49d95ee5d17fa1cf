/*
 * Holds one doctor's profile as String fields. Each field is returned exactly as last set and is
 * null before that, and nothing is checked or formatted here.
 */
package com.example.administrator.yao.beans;

/**
 * 医生信息. xn_id is the doctor's online-chat setting id.
 */
public class DoctorInfo {
    private String doctor_name;
    /**
     * grade and department are free text. Nothing here limits them to a fixed set of values.
     */
    private String grade;
    private String department;
    private String introduction;
    private String logo;
    /**
     * Stored as a String, so leading zeros, spaces and symbols in the number stay exactly as set.
     */
    private String phone_number;
    /**
     * Kept separate from phone_number, so a doctor may have either one without the other.
     */
    private String xn_id;

    public String getDoctor_name() {
        return doctor_name;
    }

    public void setDoctor_name(String doctor_name) {
        this.doctor_name = doctor_name;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getXn_id() {
        return xn_id;
    }

    public void setXn_id(String xn_id) {
        this.xn_id = xn_id;
    }
}
