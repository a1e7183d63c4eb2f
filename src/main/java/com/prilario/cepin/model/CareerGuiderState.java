/*
 * Keeps one int per career-guide section, six in all, each starting at 0 and read or replaced only
 * through its getter and setter pair. Nothing checks ranges, so any int can be stored, negative
 * values included.
 */
package com.prilario.cepin.model;

import java.io.Serializable;

public class CareerGuiderState implements Serializable {

	/**
	 * Changing this constant stops older serialized states from being read back.
	 */
	private static final long serialVersionUID = -146756823766940234L;

	/**
	 * Each value is only stored and returned; this code gives the numbers no further meaning.
	 */
	private int Autognosis = 0; // 自我认知
	private int CareerChoice = 0; // 生涯发展
	private int Interviewkill = 0; // 面试技巧
	private int WorkplaceNews = 0; // 职场快讯
	private int AbilityPromote = 0; // 能力提高
	private int CareerAsk = 0; // 问生涯

	public int getAbilityPromote() {
		return AbilityPromote;
	}


	public int getAutognosis() {
		return Autognosis;
	}


	public int getCareerAsk() {
		return CareerAsk;
	}


	public int getCareerChoice() {
		return CareerChoice;
	}


	public int getInterviewkill() {
		return Interviewkill;
	}


	public int getWorkplaceNews() {
		return WorkplaceNews;
	}


	public void setAbilityPromote(int abilityPromote) {
		AbilityPromote = abilityPromote;
	}


	public void setAutognosis(int autognosis) {
		Autognosis = autognosis;
	}


	public void setCareerAsk(int careerAsk) {
		CareerAsk = careerAsk;
	}


	public void setCareerChoice(int careerChoice) {
		CareerChoice = careerChoice;
	}


	public void setInterviewkill(int interviewkill) {
		Interviewkill = interviewkill;
	}


	public void setWorkplaceNews(int workplaceNews) {
		WorkplaceNews = workplaceNews;
	}

}
