-- Tables of the nursing-guidance service; columns follow the fields of the common.model entities.
CREATE TABLE IF NOT EXISTS admission (
    x_id VARCHAR(64) PRIMARY KEY,
    x_version BIGINT DEFAULT 0,
    x_create_time DATETIME,
    x_update_time DATETIME,
    x_remark VARCHAR(500),
    order_id VARCHAR(64),
    app_code VARCHAR(64),
    organ_id VARCHAR(64),
    patient_id VARCHAR(64),
    doctor_id VARCHAR(64),
    doctor_type INT,
    serv_type INT,
    serv_code VARCHAR(64),
    status INT,
    medical_record_id VARCHAR(64),
    serv_time INT,
    pause_time BIGINT,
    total_num INT,
    current_num INT,
    extend_times INT NOT NULL DEFAULT 0,
    patient_finish INT,
    reception_time DATETIME,
    start_time DATETIME,
    end_time DATETIME,
    message VARCHAR(500),
    medical_opinion TEXT
);

CREATE TABLE IF NOT EXISTS orders (
    x_id VARCHAR(64) PRIMARY KEY,
    x_version BIGINT DEFAULT 0,
    x_create_time DATETIME,
    x_update_time DATETIME,
    app_code VARCHAR(64),
    hospital_id VARCHAR(64),
    hospital_name VARCHAR(128),
    organ_id VARCHAR(64),
    dept_id BIGINT,
    dept_name VARCHAR(128),
    std_first_dept_name VARCHAR(128),
    doctor_id VARCHAR(64),
    doctor_name VARCHAR(64),
    doctor_type INT,
    patient_id VARCHAR(64),
    user_id VARCHAR(64),
    idcard VARCHAR(32),
    medical_record_id VARCHAR(64),
    serv_type INT,
    serv_code VARCHAR(64),
    status INT,
    order_seq VARCHAR(64),
    deal_seq VARCHAR(64),
    merchant_id VARCHAR(64),
    biz_sys_seq VARCHAR(64),
    bank_trade_no VARCHAR(64),
    channel_code VARCHAR(32),
    pay_method VARCHAR(32),
    pay_price DECIMAL(10, 2),
    pay_amount DECIMAL(10, 2),
    pay_time DATETIME,
    payment_time DATETIME,
    refund_time DATETIME,
    schedule_date DATETIME,
    schedule_range INT,
    schedule_record_date VARCHAR(64),
    serv_time INT,
    total_num INT
);

CREATE TABLE IF NOT EXISTS schedule_record (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    createtime DATETIME,
    updatetime DATETIME,
    organ_id VARCHAR(64),
    organ_name VARCHAR(128),
    doctor_id VARCHAR(64),
    doctor_name VARCHAR(64),
    dept_id VARCHAR(64),
    dept_name VARCHAR(128),
    total_count INT,
    available_count INT,
    reg_fee DECIMAL(10, 2),
    service_fee DECIMAL(10, 2),
    schedule_date DATE,
    schedule_range INT,
    isprecise INT,
    updatestatus INT,
    status INT,
    schedule_record_date VARCHAR(64),
    app_code VARCHAR(64),
    serv_time INT,
    num_limit INT,
    service_nursing_config_id INT
);

CREATE TABLE IF NOT EXISTS service_nursing_config (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    app_code VARCHAR(64),
    organ_id VARCHAR(64),
    organ_name VARCHAR(128),
    dept_id VARCHAR(64),
    dept_name VARCHAR(128),
    doctor_id VARCHAR(64),
    doctor_name VARCHAR(64),
    serv_type INT,
    status INT,
    serv_time INT,
    daily_limit INT,
    num_limit INT,
    am_price DECIMAL(10, 2),
    pm_price DECIMAL(10, 2),
    weekend_price DECIMAL(10, 2),
    am_time_start VARCHAR(8),
    am_time_end VARCHAR(8),
    pm_time_start VARCHAR(8),
    pm_time_end VARCHAR(8),
    night_time_start VARCHAR(8),
    night_time_end VARCHAR(8)
);

CREATE TABLE IF NOT EXISTS statistics (
    x_id VARCHAR(64) PRIMARY KEY,
    x_version BIGINT DEFAULT 0,
    x_create_time DATETIME,
    x_update_time DATETIME,
    app_code VARCHAR(64),
    doctor_id VARCHAR(64),
    doctor_type INT,
    serv_times INT DEFAULT 0,
    total_score DECIMAL(10, 2),
    priority DECIMAL(10, 2),
    display INT DEFAULT 0,
    serv_type INT
);

CREATE TABLE IF NOT EXISTS patient (
    x_id VARCHAR(64) PRIMARY KEY,
    x_version BIGINT DEFAULT 0,
    x_create_time DATETIME,
    x_update_time DATETIME,
    user_id VARCHAR(64),
    patient_name VARCHAR(64),
    patient_type INT,
    gender INT,
    idcard VARCHAR(32),
    card_no VARCHAR(64),
    telphone VARCHAR(32),
    account_phone VARCHAR(32),
    portrait VARCHAR(500)
);

CREATE TABLE IF NOT EXISTS patient_medical_record (
    x_id VARCHAR(64) PRIMARY KEY,
    x_version BIGINT DEFAULT 0,
    x_create_time DATETIME,
    x_update_time DATETIME,
    patient_id VARCHAR(64),
    description TEXT,
    question TEXT,
    tags VARCHAR(500),
    serv_type INT
);

CREATE TABLE IF NOT EXISTS patient_medical_picture (
    x_id VARCHAR(64) PRIMARY KEY,
    x_version BIGINT DEFAULT 0,
    x_create_time DATETIME,
    x_update_time DATETIME,
    record_id VARCHAR(64),
    url VARCHAR(500)
);

CREATE TABLE IF NOT EXISTS patient_medical_question (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    tag_name VARCHAR(64),
    status INT
);

CREATE TABLE IF NOT EXISTS medical_opinion_template (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    doctor_id VARCHAR(64),
    medical_opinion TEXT,
    serv_type INT
);

CREATE TABLE IF NOT EXISTS reviews (
    x_id VARCHAR(64) PRIMARY KEY,
    x_version BIGINT DEFAULT 0,
    x_create_time DATETIME,
    x_update_time DATETIME,
    admid VARCHAR(64),
    docid VARCHAR(64),
    doctor_name VARCHAR(64),
    patientid VARCHAR(64),
    patient_name VARCHAR(64),
    telphone VARCHAR(32),
    app_code VARCHAR(64),
    organid VARCHAR(64),
    serv_type INT,
    doctor_comment VARCHAR(1000),
    doctor_score INT,
    app_comment VARCHAR(1000),
    app_score INT,
    tags_name VARCHAR(500),
    display INT,
    top BIGINT,
    comment_time DATETIME
);

CREATE TABLE IF NOT EXISTS search_record (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    user_id VARCHAR(64),
    search_record_name VARCHAR(128),
    status INT,
    create_time DATETIME
);

CREATE TABLE IF NOT EXISTS adm_process (
    x_id VARCHAR(64) PRIMARY KEY,
    x_version BIGINT DEFAULT 0,
    x_create_time DATETIME,
    x_update_time DATETIME,
    adm_id VARCHAR(64),
    process_time DATETIME,
    process_num INT,
    current_num INT
);

CREATE TABLE IF NOT EXISTS applet_push_config (
    template_code VARCHAR(64) PRIMARY KEY,
    jump_url VARCHAR(500),
    docter_name VARCHAR(64),
    instructions VARCHAR(64),
    hint VARCHAR(64),
    content VARCHAR(64),
    prompt_content VARCHAR(64)
);

CREATE TABLE IF NOT EXISTS im_session_log (
    x_id VARCHAR(64) PRIMARY KEY,
    x_version BIGINT DEFAULT 0,
    x_create_time DATETIME,
    x_update_time DATETIME,
    adm_id VARCHAR(64),
    doctor_type INT,
    content TEXT,
    status INT,
    serv_type INT
);
