package com.veltarel.tianshuai.tianshuai.entity;

public class AddFriendsBean {

}
