package com.ld.device.timer2;

public final class R {
  private R() {
  }

  public static final class drawable {
    public static final int ld_growing_ic_point=0x7f080603;

    public static final int ld_growing_shape_bg_game=0x7f080604;

    public static final int ld_growing_shape_btn_downloaded_bg=0x7f080605;

    public static final int ld_growing_shape_btn_uninstall_bg=0x7f080606;

    private drawable() {
    }
  }

  public static final class id_2 {
    public static final int fl_empty=0x7f0b04ad;

    public static final int fl_header=0x7f0b04b3;

    public static final int ld_iv_coin=0x7f0b075a;

    public static final int ld_iv_game=0x7f0b075b;

    public static final int ld_ll_item=0x7f0b075c;

    public static final int ld_ll_sub=0x7f0b075d;

    public static final int ld_tv_coin=0x7f0b0765;

    public static final int ld_tv_extra=0x7f0b0766;

    public static final int ld_tv_game=0x7f0b0767;

    public static final int ld_tv_status=0x7f0b0768;

    public static final int ll_game=0x7f0b07d7;

    public static final int rv_game=0x7f0b0b3d;

    private id_2() {
    }
  }

  public static final class layout {
    public static final int ld_growing_fragment_reward=0x7f0e02c0;

    public static final int ld_growing_item_game=0x7f0e02c1;

    private layout() {
    }
  }

  public static final class string {
    public static final int ld_growing_claimed=0x7f13041b;

    public static final int ld_growing_claimed_failed=0x7f13041c;

    public static final int ld_growing_get=0x7f13041d;

    public static final int ld_growing_install=0x7f13041e;

    public static final int ld_growing_launcher=0x7f13041f;

    private string() {
    }
  }
}
