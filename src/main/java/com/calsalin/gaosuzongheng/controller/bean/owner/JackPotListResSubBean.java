/*
 * Holds one entry of a jackpot listing: an issue number, a count of participants and several
 * amounts. Amounts are kept as String and passed through unchanged, so callers must parse them
 * before doing any arithmetic. The two int fields read 0 when never set, and that cannot be told
 * apart from a real zero.
 */
package com.calsalin.gaosuzongheng.controller.bean.owner;

public class JackPotListResSubBean {
    //底池
    private String base_jacketpot;
    //期数
    private int issue;
    //参与人数
    private int join_people;
    //加油补贴
    private String oil_priceSubsidies;
    //彩池
    private String sale_jacketpot;
    //总奖励
    private String sum_jacketpot;
    /**
     * This is the only amount field without a label. Like the others, it is stored as text, and
     * nothing in this class relates it to sum_jacketpot.
     */
    private String tour_jackpot;
    public String getBase_jacketpot() {
        return base_jacketpot;
    }

    public int getIssue() {
        return issue;
    }

    public int getJoin_people() {
        return join_people;
    }

    public String getOil_priceSubsidies() {
        return oil_priceSubsidies;
    }

    public String getSale_jacketpot() {
        return sale_jacketpot;
    }

    public String getSum_jacketpot() {
        return sum_jacketpot;
    }

    public String getTour_jackpot() {
        return tour_jackpot;
    }

    public void setBase_jacketpot(String base_jacketpot) {
        this.base_jacketpot = base_jacketpot;
    }

    public void setIssue(int issue) {
        this.issue = issue;
    }

    public void setJoin_people(int join_people) {
        this.join_people = join_people;
    }

    public void setOil_priceSubsidies(String oil_priceSubsidies) {
        this.oil_priceSubsidies = oil_priceSubsidies;
    }

    public void setSale_jacketpot(String sale_jacketpot) {
        this.sale_jacketpot = sale_jacketpot;
    }

    public void setSum_jacketpot(String sum_jacketpot) {
        this.sum_jacketpot = sum_jacketpot;
    }

    public void setTour_jackpot(String tour_jackpot) {
        this.tour_jackpot = tour_jackpot;
    }

}
